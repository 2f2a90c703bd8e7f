package com.yandex.mobile.ads.mediation.unityads

import android.content.Context
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

/**
 * Initializes the SDK once. Listeners that arrive while it runs wait for its result; after success they are called
 * back at once. A failure reaches every waiting listener and lets the next request try again. Only the first call's
 * game id and test mode take effect.
 */
class UnityAdsInitializer {

    private var initialized = false
    private val waitingListeners = mutableListOf<UnityAdsInitializationListener>()

    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: UnityAdsInitializationListener) {
        if (initialized) {
            listener.onInitializationComplete()
            return
        }
        waitingListeners += listener
        if (waitingListeners.size > 1) return
        UnityAds.initialize(
            context,
            gameId,
            testMode,
            object : IUnityAdsInitializationListener {
                override fun onInitializationComplete() {
                    initialized = true
                    takeWaitingListeners().forEach { it.onInitializationComplete() }
                }

                override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String) {
                    takeWaitingListeners().forEach { it.onInitializationFailed(message) }
                }
            },
        )
    }

    private fun takeWaitingListeners() = waitingListeners.toList().also { waitingListeners.clear() }

    interface UnityAdsInitializationListener {

        fun onInitializationComplete()

        fun onInitializationFailed(message: String?)
    }
}
