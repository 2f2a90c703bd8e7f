/*
 * Fills the two hooks of the base initialization loader. The load step starts the interstitial
 * wrapper that the adapter holds at that moment, and the failure step reports the error to the
 * host listener.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.yandex.mobile.ads.mediation.vungle.VungleInitializationLoader
import com.yandex.mobile.ads.mediation.vungle.VungleListener

/**
 * Loads the adapter's current interstitial wrapper once the SDK is ready.
 */
internal class VungleInterstitialLoader(
    private val listener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
    private val adapter: VungleInterstitialAdapter,
    private val placementId: String,
    private val adMarkup: String?,
    private val loadListener: VungleListener,
) : VungleInitializationLoader(adapter.errorFactory) {

    override fun load() {
        // If the adapter holds no wrapper at this point, nothing loads and no callback is sent.
        adapter.interstitial?.load(placementId, adMarkup, loadListener)
    }

    override fun fail(error: MediatedAdRequestError) {
        listener.onInterstitialFailedToLoad(error)
    }
}
