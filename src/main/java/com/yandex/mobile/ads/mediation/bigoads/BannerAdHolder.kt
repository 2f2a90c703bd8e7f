/*
 * Loads go through the SDK wrapper, which runs the block at once when the SDK is already
 * initialized and otherwise after initialization. A StoringAdLoadListener saves the ad before the
 * banner listener hears of it.
 */
package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import sg.bigo.ads.api.AdRequest
import sg.bigo.ads.api.AdSize
import sg.bigo.ads.api.BannerAd
import sg.bigo.ads.api.BannerAdLoader

/**
 * Loads one banner of a fixed size and keeps it until destroyed.
 */
internal class BannerAdHolder(
    private val context: Context,
    private val adSize: AdSize,
    private val sdk: BigoAdsSdkWrapper,
) {

    private var ad: BannerAd? = null

    fun bannerAd(): BannerAd? = ad

    fun load(
        appId: String,
        adUnitId: String,
        bidResponse: String?,
        isTestMode: Boolean,
        listener: BannerListenerWrapper,
    ) {
        sdk.initialize(context, appId, isTestMode) {
            BannerAdLoader(context, StoringAdLoadListener(listener) { ad = it })
                .loadAd(AdRequest(adUnitId, bidResponse, adSize))
        }
    }

    fun destroy() {
        ad?.destroy()
        // Cleared so that bannerAd returns null and a repeated destroy does nothing.
        ad = null
    }
}
