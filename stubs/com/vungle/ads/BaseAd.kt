// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

import android.content.Context

/**
 * An ad for one placement. Its load answers at once with this ad.
 */
abstract class BaseAd(
    val context: Context,
    val placementId: String,
) {

    var adListener: BaseAdListener? = null

    private var loaded = false

    fun canPlayAd(): Boolean = loaded

    fun load(adMarkup: String?) {
        loaded = true
        adListener?.onAdLoaded(this)
    }
}
