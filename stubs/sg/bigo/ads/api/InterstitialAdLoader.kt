// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

/**
 * Loads InterstitialAds. Every load answers at once with an ad made from the request.
 */
class InterstitialAdLoader(private val listener: AdLoadListener<InterstitialAd>) {

    fun loadAd(request: AdRequest) {
        listener.onAdLoaded(InterstitialAd(request))
    }
}
