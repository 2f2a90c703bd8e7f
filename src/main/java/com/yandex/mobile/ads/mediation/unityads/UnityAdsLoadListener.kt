/*
 * One object serves as both the load listener and the show listener for an interstitial, turning
 * each SDK event into the matching host call. Load failures go through the error factory, so an
 * invalid-argument error reaches the host with code 2 and any other error with code 1.
 */
package com.yandex.mobile.ads.mediation.unityads

import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

/**
 * Passes an interstitial's load and show events to the host. The host has no show-failure callback, so a failed
 * show is not reported.
 */
class UnityAdsLoadListener(
    private val errorFactory: UnityAdsErrorFactory,
    private val listener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
) : IUnityAdsLoadListener, IUnityAdsShowListener {

    override fun onUnityAdsAdLoaded(placementId: String) = listener.onInterstitialLoaded()

    override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) =
        listener.onInterstitialFailedToLoad(errorFactory.createLoadError(error, message))

    override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) = Unit

    /**
     * The start of a show counts as both the shown event and the impression.
     */
    override fun onUnityAdsShowStart(placementId: String) {
        listener.onInterstitialShown()
        listener.onInterstitialImpression()
    }

    override fun onUnityAdsShowClick(placementId: String) = listener.onInterstitialClicked()

    /**
     * Every completion state, whether skipped or completed, is reported as a dismissal.
     */
    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) =
        listener.onInterstitialDismissed()
}
