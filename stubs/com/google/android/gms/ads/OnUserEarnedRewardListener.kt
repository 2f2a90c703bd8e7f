// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Receives the reward of a watched rewarded ad.
 */
fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}
