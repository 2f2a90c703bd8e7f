/*
 * Acts as the loader's listener and, after a load, as the ad's interaction listener. Each SDK
 * event maps to exactly one host interstitial callback.
 */
package com.yandex.mobile.ads.mediation.bigoads

import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.InterstitialAd

/**
 * Passes an interstitial's load result and events to the host.
 */
internal class BigoInterstitialLoadListener(
    private val listener: MediatedInterstitialAdapterListener,
    private val errorFactory: BigoAdsErrorFactory,
) : AdLoadListener<InterstitialAd>, AdInteractionListener {

    override fun onAdLoaded(ad: InterstitialAd) {
        // Registered before the load is reported, so the open, impression, click and close events
        // reach this object.
        ad.setAdInteractionListener(this)
        listener.onInterstitialLoaded()
    }

    /**
     * The SDK's code and message become host error code 1, with the text code: message.
     */
    override fun onError(error: AdError) = listener.onInterstitialFailedToLoad(errorFactory.convertAdError(error))

    override fun onAdOpened() = listener.onInterstitialShown()

    override fun onAdImpression() = listener.onInterstitialImpression()

    override fun onAdClicked() = listener.onInterstitialClicked()

    override fun onAdClosed() = listener.onInterstitialDismissed()
}
