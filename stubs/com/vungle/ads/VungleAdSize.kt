// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

/**
 * A banner size in dp.
 */
class VungleAdSize(
    val width: Int,
    val height: Int,
) {

    companion object {
        @JvmField
        val BANNER = VungleAdSize(320, 50)

        @JvmField
        val MREC = VungleAdSize(300, 250)

        @JvmField
        val BANNER_LEADERBOARD = VungleAdSize(728, 90)
    }
}
