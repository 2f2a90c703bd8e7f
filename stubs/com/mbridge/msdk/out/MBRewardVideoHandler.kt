// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.out

import android.content.Context

/**
 * A rewarded video for one placement and unit. A load makes it ready (a bid load keeps its bid token); show
 * reports it shown, then closed after a complete view.
 */
class MBRewardVideoHandler(context: Context, placementId: String?, unitId: String?) {

    private var listener: RewardVideoListener? = null
    private var ready = false
    var bidToken: String? = null
        private set

    fun setRewardVideoListener(listener: RewardVideoListener) {
        this.listener = listener
    }

    fun load() {
        ready = true
        listener?.onVideoLoadSuccess()
    }

    fun loadFromBid(token: String) {
        bidToken = token
        load()
    }

    fun isReady() = ready

    fun show() {
        ready = false
        listener?.onAdShow()
        listener?.onAdClose(RewardInfo(isCompleteView = true, rewardName = "reward", rewardAmount = 1))
    }
}
