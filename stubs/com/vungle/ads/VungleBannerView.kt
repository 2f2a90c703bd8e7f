// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

import android.content.Context
import android.widget.FrameLayout

/**
 * A banner ad as a view. Its load answers at once: loaded, then the impression; it keeps the markup it was
 * loaded from.
 */
class VungleBannerView(
    context: Context,
    placementId: String,
    adSize: VungleAdSize,
) : FrameLayout(context) {

    var adListener: BannerAdListener? = null

    var adMarkup: String? = null
        private set

    fun load(adMarkup: String?) {
        this.adMarkup = adMarkup
        adListener?.onAdLoaded(this)
        adListener?.onAdImpression(this)
    }

    fun finishAd() {
        adListener = null
    }
}
