// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): initializes, loads and shows on the calling thread.
package com.unity3d.ads

import android.app.Activity
import android.content.Context

/**
 * The SDK's entry point. A game id must be numeric; a placement is loaded once and consumed by a show.
 */
object UnityAds {

    private var initialized = false
    private val loadedPlacements = mutableSetOf<String>()

    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) {
        if (gameId.isEmpty() || !gameId.all(Char::isDigit)) {
            listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Invalid game id: $gameId")
        } else {
            initialized = true
            listener.onInitializationComplete()
        }
    }

    fun isInitialized(): Boolean = initialized

    fun load(placementId: String, listener: IUnityAdsLoadListener) {
        when {
            !initialized -> listener.onUnityAdsFailedToLoad(
                placementId,
                UnityAdsLoadError.INITIALIZE_FAILED,
                "Unity Ads is not initialized",
            )
            placementId.isBlank() -> listener.onUnityAdsFailedToLoad(
                placementId,
                UnityAdsLoadError.INVALID_ARGUMENT,
                "Empty placement id",
            )
            else -> {
                loadedPlacements += placementId
                listener.onUnityAdsAdLoaded(placementId)
            }
        }
    }

    fun show(activity: Activity, placementId: String, listener: IUnityAdsShowListener) {
        if (loadedPlacements.remove(placementId)) {
            // Start and COMPLETED come at once on the calling thread here, unlike Unity Ads, which
            // reports them as the ad plays and can end SKIPPED.
            listener.onUnityAdsShowStart(placementId)
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED)
        } else {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement $placementId is not loaded")
        }
    }

    /**
     * Fixed here; Unity Ads returns its real SDK version.
     */
    fun getVersion(): String = "1.0.0"

    enum class UnityAdsInitializationError { INVALID_ARGUMENT }

    enum class UnityAdsLoadError { INITIALIZE_FAILED, INVALID_ARGUMENT }

    enum class UnityAdsShowError { NOT_READY }

    enum class UnityAdsShowCompletionState { COMPLETED }
}
