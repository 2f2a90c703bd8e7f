// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.out

import android.content.Context
import android.view.View

/**
 * Loads native campaigns for one placement and unit. A registered view reports the impression.
 */
class MBNativeHandler(private val placementId: String?, private val unitId: String?, context: Context) {

    private var listener: NativeListener.NativeAdListener? = null

    fun setAdListener(listener: NativeListener.NativeAdListener) {
        this.listener = listener
    }

    fun load() {
        listener?.onAdLoaded(listOf(Campaign(id = unitId, appName = unitId, appDesc = placementId)))
    }

    fun bidLoad(token: String) = load()

    fun registerView(view: View, campaign: Campaign) {
        listener?.onLoggingImpression()
    }

    fun unregisterView(view: View, campaign: Campaign) {}

    fun release() {
        listener = null
    }
}
