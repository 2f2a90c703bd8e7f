package com.yandex.mobile.ads.mediation.unityads

/**
 * Loads and shows one rewarded placement.
 */
class UnityRewardedAdWrapper : UnityAdsFullscreenAd() {

    fun load(request: UnityAdLoadRequest, listener: UnityRewardedListener) = load(request.placementId, listener)

    class UnityAdLoadRequest(val placementId: String)
}
