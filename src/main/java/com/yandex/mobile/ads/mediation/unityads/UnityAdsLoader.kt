package com.yandex.mobile.ads.mediation.unityads

/**
 * Loads and shows one interstitial placement.
 */
class UnityAdsLoader : UnityAdsFullscreenAd() {

    fun load(params: LoadParams, listener: UnityAdsLoadListener) = load(params.placementId, listener)

    class LoadParams(val placementId: String)
}
