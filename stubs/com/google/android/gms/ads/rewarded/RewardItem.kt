// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads.rewarded

/**
 * The reward that a watched rewarded ad earns.
 */
class RewardItem(
    val amount: Int,
    val type: String,
)
