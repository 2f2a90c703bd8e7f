// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

/**
 * Loads NativeAds. Every load answers at once with an ad made from the request.
 */
class NativeAdLoader(private val listener: AdLoadListener<NativeAd>) {

    fun loadAd(request: AdRequest) {
        listener.onAdLoaded(NativeAd(request))
    }
}
