package com.yandex.mobile.ads.mediation.pangle

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter

/**
 * Passes a shown interstitial's events to the host; being shown also counts as the impression.
 */
internal class PangleAdEventListener(
    private val adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
    private val errorFactory: PangleErrorFactory,
) : PAGInterstitialAdInteractionListener {

    override fun onAdShowed() {
        adapterListener.onInterstitialShown()
        adapterListener.onInterstitialImpression()
    }

    override fun onAdClicked() = adapterListener.onInterstitialClicked()

    override fun onAdDismissed() = adapterListener.onInterstitialDismissed()
}
