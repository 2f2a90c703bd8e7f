/*
 * Builds a new SDK ad loader on each call and wires two listeners: the native-ad listener receives
 * the loaded ad and the ad listener receives the other events. The loader is started at once with
 * the network's request.
 */
package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Loads the native ads of one Google network with that network's request.
 */
class NativeAdLoaderFactory(private val network: GoogleMediationNetwork) {

    fun loadNativeAd(
        context: Context,
        adUnitId: String,
        nativeAdListener: NativeAd.OnNativeAdLoadedListener,
        adListener: AdListener,
    ) = AdLoader.Builder(context, adUnitId)
        .forNativeAd(nativeAdListener)
        .withAdListener(adListener)
        .build()
        .loadAd(network.createAdRequest())
}
