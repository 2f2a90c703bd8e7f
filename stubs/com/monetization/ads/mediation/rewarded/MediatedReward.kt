// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.rewarded

/**
 * The reward that a network reports for a watched ad.
 */
data class MediatedReward(
    val amount: Int,
    val type: String,
)
