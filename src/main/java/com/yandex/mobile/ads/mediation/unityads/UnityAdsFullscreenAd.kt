/*
 * The listener stored by load serves twice: it receives the load result and later becomes the show
 * listener. It is also the token that decides whether a load callback is still current, so a newer
 * load or destroy makes callbacks from an older load be dropped.
 */
package com.yandex.mobile.ads.mediation.unityads

import android.app.Activity
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

/**
 * Base of the full-screen formats: loads a placement, then shows it with the listener kept from the load.
 * After [destroy], late load callbacks are ignored and show does nothing.
 */
abstract class UnityAdsFullscreenAd {

    private var placementId: String? = null
    private var showListener: IUnityAdsShowListener? = null
    private var loaded = false

    fun isLoaded(): Boolean = loaded

    protected fun <L> load(placementId: String, listener: L) where L : IUnityAdsLoadListener, L : IUnityAdsShowListener {
        this.placementId = placementId
        showListener = listener
        UnityAds.load(
            placementId,
            object : IUnityAdsLoadListener {
                override fun onUnityAdsAdLoaded(placementId: String) {
                    // Identity check: if load ran again with another listener, or destroy cleared
                    // it, this result belongs to an older request and is dropped without setting
                    // loaded.
                    if (showListener !== listener) return
                    loaded = true
                    listener.onUnityAdsAdLoaded(placementId)
                }

                override fun onUnityAdsFailedToLoad(
                    placementId: String,
                    error: UnityAds.UnityAdsLoadError,
                    message: String,
                ) {
                    if (showListener === listener) listener.onUnityAdsFailedToLoad(placementId, error, message)
                }
            },
        )
    }

    fun show(activity: Activity) {
        val placementId = placementId ?: return
        val listener = showListener ?: return
        // loaded is reset before showing, so isLoaded stays false during and after a show until a
        // new load succeeds.
        loaded = false
        UnityAds.show(activity, placementId, listener)
    }

    fun destroy() {
        // placementId is kept, but the null listener alone makes show return early.
        showListener = null
        loaded = false
    }
}
