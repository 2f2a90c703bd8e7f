/*
 * Implements each callback of the host's interstitial listener as a no-op and keeps no state, so a
 * prefetch can be given a listener object even though it has no host listener.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener

/**
 * The host interstitial listener of a prefetch, which has none: it ignores every event.
 */
class IronSourceInterstitialListener : MediatedInterstitialAdapterListener {

    override fun onInterstitialLoaded() = Unit

    /**
     * The error is dropped without being read.
     */
    override fun onInterstitialFailedToLoad(error: MediatedAdRequestError) = Unit

    override fun onInterstitialShown() = Unit

    override fun onInterstitialImpression() = Unit

    override fun onInterstitialClicked() = Unit

    override fun onInterstitialDismissed() = Unit

    override fun onInterstitialLeftApplication() = Unit
}
