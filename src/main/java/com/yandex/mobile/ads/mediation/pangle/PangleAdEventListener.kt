package com.yandex.mobile.ads.mediation.pangle

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter

/**
 * Passes a shown interstitial's events to the host; being shown also counts as the impression.
 * No event here carries an error, so [errorFactory] goes unused.
 */
internal class PangleAdEventListener(
    private val adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
    errorFactory: PangleErrorFactory,
) : PAGInterstitialAdInteractionListener {

    override fun onAdShowed() {
        adapterListener.onInterstitialShown()
        adapterListener.onInterstitialImpression()
    }

    override fun onAdClicked() = adapterListener.onInterstitialClicked()

    override fun onAdDismissed() = adapterListener.onInterstitialDismissed()
}
