package com.yandex.mobile.ads.mediation.unityads

import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

/**
 * Passes a rewarded ad's load and show events to the host. A completed view earns the reward, reported before the
 * dismissal; the SDK gives no amount or type, so the reward carries none.
 */
class UnityRewardedListener(
    private val errorFactory: UnityAdsErrorFactory,
    private val rewardedAdapterListener: MediatedRewardedAdapterListener,
) : IUnityAdsLoadListener, IUnityAdsShowListener {

    override fun onUnityAdsAdLoaded(placementId: String) = rewardedAdapterListener.onRewardedAdLoaded()

    override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) =
        rewardedAdapterListener.onRewardedAdFailedToLoad(errorFactory.createLoadError(error, message))

    override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) = Unit

    override fun onUnityAdsShowStart(placementId: String) {
        rewardedAdapterListener.onRewardedAdShown()
        rewardedAdapterListener.onRewardedAdImpression()
    }

    override fun onUnityAdsShowClick(placementId: String) = rewardedAdapterListener.onRewardedAdClicked()

    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) rewardedAdapterListener.onRewarded(null)
        rewardedAdapterListener.onRewardedAdDismissed()
    }
}
