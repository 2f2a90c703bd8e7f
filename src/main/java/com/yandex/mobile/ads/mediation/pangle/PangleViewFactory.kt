/*
 * Each call puts a loaded SDK ad into a new wrapper that starts unshown, so the wrapper reports
 * ready straight away.
 */
package com.yandex.mobile.ads.mediation.pangle

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd

/**
 * Wraps loaded ads for the adapters.
 */
internal class PangleViewFactory {

    fun createInterstitialWrapper(ad: PAGInterstitialAd) = PangleInterstitialWrapper(ad)

    fun createRewardedWrapper(ad: PAGRewardedAd) = PangleRewardedAdWrapper(ad)
}
