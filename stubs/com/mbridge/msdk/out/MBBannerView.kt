// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.out

import android.content.Context
import android.widget.FrameLayout

/**
 * A banner view. A load reports success, then its impression; a bid load keeps the bid token it was loaded from.
 */
class MBBannerView(context: Context) : FrameLayout(context) {

    var bidToken: String? = null
        private set
    private var listener: BannerAdListener? = null

    fun init(size: BannerSize, placementId: String?, unitId: String?) {}

    fun setBannerAdListener(listener: BannerAdListener) {
        this.listener = listener
    }

    fun load() {
        listener?.onLoadSuccessed()
        listener?.onLogImpression()
    }

    fun loadFromBid(token: String) {
        bidToken = token
        load()
    }

    fun release() {
        listener = null
    }
}
