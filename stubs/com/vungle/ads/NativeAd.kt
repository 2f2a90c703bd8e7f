// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

import android.content.Context
import android.view.View

/**
 * A native ad. Its title is the placement id; it has no other assets. Registering a view reports the
 * impression.
 */
class NativeAd(
    context: Context,
    placementId: String,
) : BaseAd(context, placementId) {

    fun getAdTitle(): String = placementId

    fun getAdBodyText(): String? = null

    fun getAdCallToActionText(): String? = null

    fun registerViewForInteraction(view: View) {
        adListener?.onAdImpression(this)
    }

    fun unregisterView() {}
}
