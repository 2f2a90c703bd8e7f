/*
 * Fixes the full-screen wrapper's ad type to the SDK interstitial.
 */
package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.vungle.ads.InterstitialAd

/**
 * Holds one interstitial ad.
 */
internal class VungleInterstitialWrapper(
    context: Context,
) : VungleFullscreenWrapper<InterstitialAd>(context, ::InterstitialAd) {

    /**
     * Null until load and again after destroy.
     */
    fun getAd(): InterstitialAd? = ad
}
