// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.out

/**
 * Receives a rewarded video's events.
 */
interface RewardVideoListener {

    fun onVideoLoadSuccess()

    fun onVideoLoadFail(message: String)

    fun onAdShow()

    fun onVideoAdClicked()

    fun onAdClose(rewardInfo: RewardInfo)
}
