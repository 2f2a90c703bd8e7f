package com.yandex.mobile.ads.mediation.pangle

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd

/**
 * Holds a loaded interstitial; it is ready until shown or destroyed.
 */
internal class PangleInterstitialWrapper(
    private var ad: PAGInterstitialAd?,
) {

    private var shown = false

    fun getAd(): PAGInterstitialAd? = ad

    fun isReady(): Boolean = ad != null && !shown

    fun show(activity: Activity) {
        shown = true
        ad?.show(activity)
    }

    fun destroy() {
        ad = null
    }
}
