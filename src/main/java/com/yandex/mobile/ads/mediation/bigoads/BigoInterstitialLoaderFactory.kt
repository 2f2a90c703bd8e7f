package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context

/**
 * Creates a new interstitial loader for each load.
 */
internal class BigoInterstitialLoaderFactory(private val sdk: BigoAdsSdkWrapper) {

    fun createLoader(context: Context) = BigoInterstitialAd(context, sdk)
}
