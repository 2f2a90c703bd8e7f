package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.out.BannerSize

/**
 * Picks the largest supported banner size that fits the requested one.
 */
internal class MintegralAdSizeConfigurator(private val bannerSizeUtils: MintegralBannerSizeUtils) {

    /**
     * Null if a side is missing, or no supported size fits (so also for a side of 0 or less).
     */
    fun createAdSize(width: Int?, height: Int?): BannerSize? {
        if (width == null || height == null) return null
        return bannerSizeUtils.supportedSizes.firstOrNull { bannerSizeUtils.fits(it, width, height) }
    }
}
