package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.ISBannerSize

/**
 * Turns a requested width and height in dp into the SDK's banner size, or null for a missing or non-positive side.
 */
class IronSourceSizeConfigurator {

    fun createAdSize(width: Int?, height: Int?): ISBannerSize? =
        if (width != null && height != null && width > 0 && height > 0) ISBannerSize(width, height) else null
}
