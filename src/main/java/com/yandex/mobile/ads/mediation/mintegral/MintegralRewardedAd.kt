package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.RewardVideoListener

/**
 * Holds a rewarded video until destroy drops it.
 */
internal class MintegralRewardedAd(private var handler: MBRewardVideoHandler?) {

    fun handler() = handler

    val isReady get() = handler?.isReady() == true

    /**
     * Loads from the bid token when there is one.
     */
    fun load(bidToken: String?, listener: RewardVideoListener) {
        val handler = handler ?: return
        handler.setRewardVideoListener(listener)
        if (bidToken != null) handler.loadFromBid(bidToken) else handler.load()
    }

    fun show() {
        handler?.show()
    }

    fun destroy() {
        handler = null
    }
}
