package com.yandex.mobile.ads.mediation.unityads

import android.app.Activity
import com.unity3d.services.banners.UnityBannerSize

/**
 * Creates a new banner wrapper, interstitial loader or rewarded wrapper for each load.
 */
class UnityAdsViewFactory : UnityAdsBannerViewFactory, UnityRewardedAdLoaderFactory {

    override fun createBanner(activity: Activity, size: UnityBannerSize) = UnityAdsBannerWrapper(activity, size)

    fun createInterstitial() = UnityAdsLoader()

    override fun create() = UnityRewardedAdWrapper()
}
