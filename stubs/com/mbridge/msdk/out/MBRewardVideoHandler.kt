// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.out

import android.content.Context

/**
 * A rewarded video for one placement and unit. A load makes it ready; show reports it shown, then
 * closed after a complete view.
 */
class MBRewardVideoHandler(context: Context, val placementId: String?, val unitId: String?) {

    private var listener: RewardVideoListener? = null
    private var ready = false

    fun setRewardVideoListener(listener: RewardVideoListener) {
        this.listener = listener
    }

    fun load() {
        ready = true
        listener?.onVideoLoadSuccess()
    }

    fun loadFromBid(token: String) = load()

    fun isReady() = ready

    fun show() {
        ready = false
        listener?.onAdShow()
        listener?.onAdClose(RewardInfo(isCompleteView = true, rewardName = "reward", rewardAmount = 1))
    }
}
