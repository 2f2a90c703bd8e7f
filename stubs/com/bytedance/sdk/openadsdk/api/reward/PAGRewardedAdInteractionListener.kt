// Stand-in for the Pangle network's ad SDK (not rebuilt here).
package com.bytedance.sdk.openadsdk.api.reward

/**
 * Receives a shown rewarded ad's events, the reward among them.
 */
interface PAGRewardedAdInteractionListener {

    fun onAdShowed()

    fun onAdClicked()

    fun onAdDismissed()

    fun onUserEarnedReward(item: PAGRewardItem)
}
