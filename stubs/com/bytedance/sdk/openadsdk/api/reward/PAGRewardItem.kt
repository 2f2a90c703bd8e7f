// Stand-in for the Pangle network's ad SDK (not rebuilt here).
package com.bytedance.sdk.openadsdk.api.reward

/**
 * The reward that a watched rewarded ad grants.
 */
class PAGRewardItem(
    val rewardAmount: Int,
    val rewardName: String,
)
