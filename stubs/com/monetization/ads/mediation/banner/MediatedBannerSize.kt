// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.banner

/**
 * A banner size in dp.
 */
data class MediatedBannerSize(
    val width: Int,
    val height: Int,
)
