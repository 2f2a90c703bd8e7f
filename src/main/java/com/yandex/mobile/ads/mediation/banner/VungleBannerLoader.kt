/*
 * Overrides the two hooks of VungleInitializationLoader, which it builds with the adapter's error
 * factory. load starts the banner, and fail reports to the host listener.
 */
package com.yandex.mobile.ads.mediation.banner

import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.yandex.mobile.ads.mediation.vungle.VungleInitializationLoader
import com.yandex.mobile.ads.mediation.vungle.VungleLoadCallback

/**
 * Loads the adapter's current banner wrapper once the SDK is ready.
 */
internal class VungleBannerLoader(
    private val adapterListener: MediatedBannerAdapter.MediatedBannerAdapterListener,
    private val placementId: String,
    private val adMarkup: String?,
    private val listener: VungleLoadCallback,
    private val adapter: VungleBannerAdapter,
) : VungleInitializationLoader(adapter.errorFactory) {

    override fun load() {
        // The wrapper is read when load runs, not at construction, so if the adapter holds none,
        // nothing loads. Load results go to the Vungle callback, not to adapterListener.
        adapter.bannerWrapper?.load(placementId, adMarkup, listener)
    }

    override fun fail(error: MediatedAdRequestError) {
        adapterListener.onAdFailedToLoad(error)
    }
}
