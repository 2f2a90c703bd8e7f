/*
 * Chooses among three fixed sizes by area, not by width.
 */
package com.yandex.mobile.ads.mediation.unityads

import com.unity3d.services.banners.UnityBannerSize

/**
 * Picks the largest supported banner size that fits the requested width and height.
 */
class UnityAdsAdSizeConfigurator {

    fun configureBannerSize(requestParser: UnityAdsExtrasParser): UnityBannerSize? {
        val width = requestParser.bannerWidth() ?: return null
        val height = requestParser.bannerHeight() ?: return null
        // Example: for 728 by 300, all three sizes fit and 300x250 wins with 75000 against 65520
        // and 16000. For 310 by 60, only 320x50 is too wide, and 300x250 is too tall, so nothing
        // fits and the result is null.
        return SUPPORTED_SIZES
            .filter { it.width <= width && it.height <= height }
            .maxByOrNull { it.width * it.height }
    }

    private companion object {
        val SUPPORTED_SIZES = listOf(
            UnityBannerSize(320, 50),
            UnityBannerSize(300, 250),
            UnityBannerSize(728, 90),
        )
    }
}
