// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

/**
 * Loads RewardVideoAds. Every load answers at once with an ad made from the request.
 */
class RewardVideoAdLoader(private val listener: AdLoadListener<RewardVideoAd>) {

    fun loadAd(request: AdRequest) {
        listener.onAdLoaded(RewardVideoAd(request))
    }
}
