// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

import android.content.Context

/**
 * Loads BannerAds. Every load answers at once with an ad made from the request.
 */
class BannerAdLoader(private val context: Context, private val listener: AdLoadListener<BannerAd>) {

    fun loadAd(request: AdRequest) {
        listener.onAdLoaded(BannerAd(context, request))
    }
}
