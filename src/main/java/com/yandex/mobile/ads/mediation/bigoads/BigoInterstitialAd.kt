package com.yandex.mobile.ads.mediation.bigoads

import android.app.Activity
import android.content.Context
import sg.bigo.ads.api.AdRequest
import sg.bigo.ads.api.InterstitialAd
import sg.bigo.ads.api.InterstitialAdLoader

/**
 * Loads one interstitial ad and keeps it until destroyed.
 */
internal class BigoInterstitialAd(private val context: Context, private val sdk: BigoAdsSdkWrapper) {

    var ad: InterstitialAd? = null
        private set

    val isLoaded: Boolean
        get() = ad?.isExpired() == false

    /**
     * [placementId] is the app id that the SDK is initialized with.
     */
    fun load(
        placementId: String,
        adUnitId: String,
        bidResponse: String?,
        isTestMode: Boolean,
        loadListener: BigoInterstitialLoadListener,
    ) {
        sdk.initialize(context, placementId, isTestMode) {
            InterstitialAdLoader(StoringAdLoadListener(loadListener) { ad = it }).loadAd(AdRequest(adUnitId, bidResponse))
        }
    }

    fun show(activity: Activity) {
        ad?.show()
    }

    fun destroy() {
        ad?.destroy()
        ad = null
    }
}
