/*
 * Initializes the SDK through the shared wrapper, then loads through a StoringAdLoadListener.
 * Unlike banner requests, the request carries no ad size.
 */
package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import sg.bigo.ads.api.AdRequest
import sg.bigo.ads.api.NativeAd
import sg.bigo.ads.api.NativeAdLoader

/**
 * Loads one native ad, handing it to [onLoaded] before the listener.
 */
internal class BigoNativeAdLoader(
    private val context: Context,
    private val sdk: BigoAdsSdkWrapper,
    private val onLoaded: (NativeAd) -> Unit,
) {

    fun loadAd(
        appId: String,
        slotId: String,
        biddingPayload: String?,
        isTestMode: Boolean,
        listener: BigoNativeAdLoadListener,
    ) {
        // appId is used only if the SDK is not yet initialized, so later requests keep the first
        // app id.
        sdk.initialize(context, appId, isTestMode) {
            NativeAdLoader(StoringAdLoadListener(listener, onLoaded)).loadAd(AdRequest(slotId, biddingPayload))
        }
    }
}
