// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.newinterstitial.out

import android.content.Context

/**
 * An interstitial ad for one placement and unit. A load makes it ready (a bid load keeps its bid token); show
 * reports it shown and closed.
 */
class MBNewInterstitialHandler(context: Context, placementId: String?, unitId: String?) {

    private var listener: NewInterstitialListener? = null
    private var ready = false
    var bidToken: String? = null
        private set

    fun setInterstitialVideoListener(listener: NewInterstitialListener) {
        this.listener = listener
    }

    fun load() {
        ready = true
        listener?.onResourceLoadSuccess()
    }

    fun loadFromBid(token: String) {
        bidToken = token
        load()
    }

    fun isReady() = ready

    fun show() {
        ready = false
        listener?.onAdShow()
        listener?.onAdClose()
    }
}
