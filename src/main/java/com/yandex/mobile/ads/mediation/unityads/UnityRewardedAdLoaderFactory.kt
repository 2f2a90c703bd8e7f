package com.yandex.mobile.ads.mediation.unityads

/**
 * Creates rewarded ad wrappers.
 */
interface UnityRewardedAdLoaderFactory {

    fun create(): UnityRewardedAdWrapper
}
