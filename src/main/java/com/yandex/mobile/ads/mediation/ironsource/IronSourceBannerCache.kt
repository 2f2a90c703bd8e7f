package com.yandex.mobile.ads.mediation.ironsource

import com.yandex.mobile.ads.mediation.ironsource.IronSourceBannerWrapper.BannerLayoutHolder

/**
 * Keeps the banner that a prefetch loaded, for the next load to reuse.
 */
object IronSourceBannerCache {

    private var bannerLayout: BannerLayoutHolder? = null

    fun bannerLayout() = bannerLayout

    fun setBannerLayout(holder: BannerLayoutHolder?) {
        bannerLayout = holder
    }

    // No init callback is kept: the adapters only clear it.
    fun setInitListener(listener: (() -> Unit)?) = Unit
}
