/*
 * Subclasses supply the SDK loader call. startLoad initializes the SDK, then loads with a
 * StoringAdLoadListener that saves the ad into loadedAd before the subclass's listener is told.
 */
package com.yandex.mobile.ads.mediation.bigoads

import android.app.Activity
import android.content.Context
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.AdRequest
import sg.bigo.ads.api.InterstitialAd

/**
 * Loads one full-screen ad through [loadAd] and keeps it until destroyed.
 */
internal abstract class FullScreenAdHolder<T : InterstitialAd>(
    private val context: Context,
    private val sdk: BigoAdsSdkWrapper,
    private val loadAd: (AdLoadListener<T>, AdRequest) -> Unit,
) {

    protected var loadedAd: T? = null

    /**
     * False when nothing is loaded or when the stored ad reports itself expired.
     */
    protected val isReady: Boolean
        get() = loadedAd?.isExpired() == false

    protected fun startLoad(
        appId: String,
        adUnitId: String,
        bidResponse: String?,
        isTestMode: Boolean,
        listener: AdLoadListener<T>,
    ) {
        sdk.initialize(context, appId, isTestMode) {
            loadAd(StoringAdLoadListener(listener) { loadedAd = it }, AdRequest(adUnitId, bidResponse))
        }
    }

    fun show(activity: Activity) {
        // Does nothing before a load or after destroy, and the activity is not used.
        loadedAd?.show()
    }

    fun destroy() {
        loadedAd?.destroy()
        loadedAd = null
    }
}
