package com.yandex.mobile.ads.mediation.vungle

import com.vungle.ads.VungleAdSize

/**
 * Chooses the banner size for a request.
 */
internal class VungleSizeConfigurator {

    /**
     * The largest Vungle size that fits the requested width and height, or null if none fits or a
     * dimension is missing.
     */
    fun configureBannerSize(parser: VungleRequestParser): VungleAdSize? {
        val width = parser.parseWidth() ?: return null
        val height = parser.parseHeight() ?: return null
        return listOf(VungleAdSize.BANNER, VungleAdSize.MREC, VungleAdSize.BANNER_LEADERBOARD)
            .filter { it.width <= width && it.height <= height }
            .maxByOrNull { it.width * it.height }
    }
}
