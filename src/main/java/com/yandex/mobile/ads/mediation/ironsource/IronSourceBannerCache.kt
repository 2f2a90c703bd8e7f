package com.yandex.mobile.ads.mediation.ironsource

import com.yandex.mobile.ads.mediation.ironsource.IronSourceBannerWrapper.BannerLayoutHolder

/**
 * Keeps the banner the controller last created, for the next load to reuse, and a pending init callback
 * (which the adapters only clear).
 */
object IronSourceBannerCache {

    private var bannerLayout: BannerLayoutHolder? = null
    private var initListener: (() -> Unit)? = null

    fun bannerLayout() = bannerLayout

    fun setBannerLayout(holder: BannerLayoutHolder?) {
        bannerLayout = holder
    }

    fun setInitListener(listener: (() -> Unit)?) {
        initListener = listener
    }
}
