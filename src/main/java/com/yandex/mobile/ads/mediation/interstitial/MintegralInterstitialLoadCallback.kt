/*
 * Acts as the listener for SDK initialization. On success it creates the interstitial through the
 * adapter's view factory, stores it on the adapter and starts the load with the bid response. On
 * failure it reports the message to the host as a load error.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.content.Context
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.yandex.mobile.ads.mediation.mintegral.MintegralInitializer
import com.yandex.mobile.ads.mediation.mintegral.MintegralInterstitialListener

/**
 * Once the SDK is ready, creates the interstitial ad, stores it on the adapter and loads it.
 */
internal class MintegralInterstitialLoadCallback(
    private val adapter: MintegralInterstitialAdapter,
    private val context: Context,
    private val placementId: String?,
    private val adUnitId: String?,
    private val bidResponse: String?,
    private val interstitialAdListener: MintegralInterstitialListener,
    private val mediatedListener: MediatedInterstitialAdapterListener,
) : MintegralInitializer.Listener {

    override fun onInitializationSuccess() {
        val ad = adapter.viewFactory.createInterstitial(context, placementId, adUnitId)
        // Stored before the load starts, so the adapter already holds the ad while its load
        // listener is still pending.
        adapter.ad = ad
        ad.load(bidResponse, interstitialAdListener)
    }

    override fun onInitializationFailure(message: String) =
        mediatedListener.onInterstitialFailedToLoad(adapter.errorFactory.createError(message))
}
