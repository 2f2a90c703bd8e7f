package com.yandex.mobile.ads.mediation.ironsource

import com.yandex.mobile.ads.mediation.ironsource.IronSourceBannerWrapper.BannerLayoutHolder

/**
 * Keeps the last banner the controller created, so that the next load (after a prefetch, too) reuses it,
 * and a pending initialization callback. Nothing in the adapters sets the latter; they only clear it.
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
