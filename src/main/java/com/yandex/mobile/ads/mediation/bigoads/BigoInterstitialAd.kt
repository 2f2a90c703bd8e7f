package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import sg.bigo.ads.api.InterstitialAd
import sg.bigo.ads.api.InterstitialAdLoader

/**
 * Loads one interstitial ad and keeps it until destroyed.
 */
internal class BigoInterstitialAd(context: Context, sdk: BigoAdsSdkWrapper) :
    FullScreenAdHolder<InterstitialAd>(
        context,
        sdk,
        { listener, request -> InterstitialAdLoader(listener).loadAd(request) },
    ) {

    val ad: InterstitialAd?
        get() = loadedAd

    val isLoaded: Boolean
        get() = isReady

    /**
     * [placementId] is the app id that the SDK is initialized with.
     */
    fun load(
        placementId: String,
        adUnitId: String,
        bidResponse: String?,
        isTestMode: Boolean,
        loadListener: BigoInterstitialLoadListener,
    ) = startLoad(placementId, adUnitId, bidResponse, isTestMode, loadListener)
}
