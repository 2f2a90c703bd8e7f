/*
 * Serves as both the SDK initialization callback and the interstitial load listener for one
 * request. After a successful start it builds a request, adds the ad markup if there is one, and
 * loads with itself as the listener. The loaded ad gets the event listener and is wrapped and
 * stored on the adapter, and only then is the host told. Initialization failures take the same
 * error path as load failures.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.content.Context
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.yandex.mobile.ads.mediation.pangle.PangleAdEventListener
import com.yandex.mobile.ads.mediation.pangle.PangleInitializationCallback

/**
 * Loads one interstitial once the SDK has started, and hands it to the adapter.
 * The SDK's load takes no [context].
 */
internal class PangleInterstitialLoader(
    private val adapter: PangleInterstitialAdapter,
    context: Context,
    private val adUnitId: String,
    private val adMarkup: String?,
    private val eventListener: PangleAdEventListener,
    private val adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
) : PangleInitializationCallback, PAGLoadListener<PAGInterstitialAd> {

    override fun onInitializationSuccess() {
        val request = PAGInterstitialRequest()
        adMarkup?.let { request.setAdString(it) }
        PAGInterstitialAd.loadAd(adUnitId, request, this)
    }

    /**
     * Initialization errors reuse onError, so the host sees both kinds through the adapter's error
     * factory, with the SDK's code and message.
     */
    override fun onInitializationFailed(code: Int, message: String) = onError(code, message)

    override fun onAdLoaded(ad: PAGInterstitialAd) {
        ad.setAdInteractionListener(eventListener)
        adapter.interstitial = adapter.viewFactory.createInterstitialWrapper(ad)
        adapterListener.onInterstitialLoaded()
    }

    override fun onError(code: Int, message: String) =
        adapterListener.onInterstitialFailedToLoad(adapter.errorFactory.createError(code, message))
}
