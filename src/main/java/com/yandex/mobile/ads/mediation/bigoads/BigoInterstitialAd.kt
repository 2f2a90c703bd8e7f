/*
 * Ties FullScreenAdHolder to InterstitialAdLoader. The members below expose the holder's stored
 * ad, readiness and load under interstitial names, while show and destroy come from the holder.
 */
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

    // False before a load completes, after destroy and once the ad has expired.
    val isLoaded: Boolean
        get() = isReady

    fun load(
        appId: String,
        adUnitId: String,
        bidResponse: String?,
        isTestMode: Boolean,
        loadListener: BigoInterstitialLoadListener,
    ) = startLoad(appId, adUnitId, bidResponse, isTestMode, loadListener)
}
