package com.yandex.mobile.ads.mediation.banner

import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.yandex.mobile.ads.mediation.vungle.VungleInitializationLoader
import com.yandex.mobile.ads.mediation.vungle.VungleLoadCallback

/**
 * Loader of one banner request: once the SDK is ready it loads the adapter's banner wrapper as it is
 * then, or reports the initialization failure.
 */
internal class VungleBannerLoader(
    private val adapterListener: MediatedBannerAdapter.MediatedBannerAdapterListener,
    private val placementId: String,
    private val adMarkup: String?,
    private val listener: VungleLoadCallback,
    private val adapter: VungleBannerAdapter,
) : VungleInitializationLoader(adapter.errorFactory) {

    override fun load() {
        adapter.bannerWrapper?.load(placementId, adMarkup, listener)
    }

    override fun fail(error: MediatedAdRequestError) {
        adapterListener.onAdFailedToLoad(error)
    }
}
