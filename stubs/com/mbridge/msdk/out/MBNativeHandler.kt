// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.out

import android.content.Context
import android.view.View

/**
 * Loads native campaigns for one placement and unit, with the bid token of a bid load. A registered view
 * reports the impression.
 */
class MBNativeHandler(private val placementId: String?, private val unitId: String?, context: Context) {

    private var listener: NativeListener.NativeAdListener? = null

    fun setAdListener(listener: NativeListener.NativeAdListener) {
        this.listener = listener
    }

    fun load() = bidLoad(null)

    fun bidLoad(token: String?) {
        listener?.onAdLoaded(listOf(Campaign(appName = unitId, appDesc = placementId, bidToken = token)))
    }

    fun registerView(view: View, campaign: Campaign) {
        listener?.onLoggingImpression()
    }

    fun unregisterView(view: View, campaign: Campaign) {}

    fun release() {
        listener = null
    }
}
