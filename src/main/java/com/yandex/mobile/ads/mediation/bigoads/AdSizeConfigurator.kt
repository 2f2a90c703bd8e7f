package com.yandex.mobile.ads.mediation.bigoads

import sg.bigo.ads.api.AdSize

/**
 * Picks the largest banner size the SDK serves that fits in the requested width and height.
 */
class AdSizeConfigurator {

    fun createAdSize(width: Int?, height: Int?): AdSize? {
        if (width == null || height == null) return null
        return listOf(AdSize.BANNER, AdSize.MEDIUM_RECTANGLE, AdSize.LEADERBOARD)
            .filter { it.width <= width && it.height <= height }
            .maxByOrNull { it.width * it.height }
    }
}
