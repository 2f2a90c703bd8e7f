// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

import android.content.Context

/**
 * An ad for one placement. Its load answers at once with this ad and keeps the markup it was loaded from.
 */
abstract class BaseAd(
    context: Context,
    val placementId: String,
) {

    var adListener: BaseAdListener? = null

    var adMarkup: String? = null
        private set

    private var loaded = false

    fun canPlayAd(): Boolean = loaded

    fun load(adMarkup: String?) {
        this.adMarkup = adMarkup
        loaded = true
        adListener?.onAdLoaded(this)
    }
}
