// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.out

/**
 * What a closed rewarded video earned: the reward counts only after a complete view.
 */
class RewardInfo(val isCompleteView: Boolean, val rewardName: String, val rewardAmount: Int)
