/*
 * Serves as the load listener and then as the loaded ad's interaction listener. On load it wraps
 * the ad, with assets from BigoAssetsCreator, into the host's native ad, and it forwards errors,
 * impressions and clicks.
 */
package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.NativeAd

/**
 * Passes a native ad, with its assets, and its events to the host. The context is not needed.
 */
internal class BigoNativeAdLoadListener(
    context: Context,
    private val listener: MediatedNativeAdapterListener,
    private val assetsCreator: BigoAssetsCreator,
    private val nativeAdFactory: BigoMediatedNativeAdFactory,
    private val errorFactory: BigoAdsErrorFactory,
) : AdLoadListener<NativeAd>, AdInteractionListener {

    override fun onAdLoaded(ad: NativeAd) {
        // Registered before the host gets the ad, so the ad's events reach this object.
        ad.setAdInteractionListener(this)
        listener.onAdLoaded(nativeAdFactory.create(ad, assetsCreator.createAssets(ad)))
    }

    override fun onError(error: AdError) = listener.onAdFailedToLoad(errorFactory.convertAdError(error))

    override fun onAdImpression() = listener.onAdImpression()

    override fun onAdClicked() = listener.onAdClicked()

    /**
     * Unlike the full-screen listeners, this listener reports an opened native ad as leaving the
     * application.
     */
    override fun onAdOpened() = listener.onAdLeftApplication()
}
