// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.out

import android.content.Context
import android.widget.FrameLayout

/**
 * A banner view. A load reports success for the ids it was set up with, then its impression.
 */
class MBBannerView(context: Context) : FrameLayout(context) {

    var placementId: String? = null
    var unitId: String? = null
    private var listener: BannerAdListener? = null

    fun init(size: BannerSize, placementId: String?, unitId: String?) {
        this.placementId = placementId
        this.unitId = unitId
    }

    fun setBannerAdListener(listener: BannerAdListener) {
        this.listener = listener
    }

    fun load() {
        listener?.onLoadSuccessed()
        listener?.onLogImpression()
    }

    fun loadFromBid(token: String) = load()

    fun release() {
        listener = null
    }
}
