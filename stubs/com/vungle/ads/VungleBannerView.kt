// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

import android.content.Context
import android.widget.FrameLayout

/**
 * A banner ad as a view. Its load answers at once: loaded, then the impression.
 */
class VungleBannerView(
    context: Context,
    val placementId: String,
    val adSize: VungleAdSize,
) : FrameLayout(context) {

    var adListener: BannerAdListener? = null

    fun load(adMarkup: String?) {
        adListener?.onAdLoaded(this)
        adListener?.onAdImpression(this)
    }

    fun finishAd() {
        adListener = null
    }
}
