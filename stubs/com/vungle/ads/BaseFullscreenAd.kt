// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

import android.content.Context

/**
 * A full-screen ad. Playing it reports start, impression and end at once.
 */
abstract class BaseFullscreenAd(
    context: Context,
    placementId: String,
) : BaseAd(context, placementId) {

    fun play() {
        val listener = adListener ?: return
        listener.onAdStart(this)
        listener.onAdImpression(this)
        onWatched(listener)
        listener.onAdEnd(this)
    }

    /**
     * Called after the impression, before the end.
     */
    protected open fun onWatched(listener: BaseAdListener) {}
}
