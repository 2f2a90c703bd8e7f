/*
 * Starts interstitial and rewarded loads for the configured network, building a fresh request of
 * that network's type for each load. The loaded ad or the error reaches the caller only through
 * the given callback.
 */
package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Loads the interstitial and rewarded ads of one Google network with that network's request.
 */
class GoogleViewFactory(private val network: GoogleMediationNetwork) {

    /**
     * The SDK's load returns nothing, so the result arrives asynchronously through the callback.
     */
    fun loadInterstitial(context: Context, adUnitId: String, callback: InterstitialAdLoadCallback) =
        InterstitialAd.load(context, adUnitId, network.createAdRequest(), callback)

    fun loadRewarded(context: Context, adUnitId: String, callback: RewardedAdLoadCallback) =
        RewardedAd.load(context, adUnitId, network.createAdRequest(), callback)
}
