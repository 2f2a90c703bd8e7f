/*
 * Serves first as the initializer callback and then as the SDK's load listener for the same
 * request. Initialization success calls PAGRewardedAd.loadAd with this object as the listener.
 * Initialization failures and load errors both funnel into onError and reach the host as a failed
 * load carrying the SDK's code.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.content.Context
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.pangle.PangleInitializationCallback
import com.yandex.mobile.ads.mediation.pangle.PangleRewardedListener

/**
 * Loads one rewarded ad once the SDK has started, and hands it to the adapter.
 * The SDK's load takes no [context].
 */
internal class PangleRewardedLoader(
    private val adapter: PangleRewardedAdapter,
    context: Context,
    private val adUnitId: String,
    private val jsonString: String?,
    private val pangleRewardedListener: PangleRewardedListener,
    private val rewardedAdapterListener: MediatedRewardedAdapterListener,
) : PangleInitializationCallback, PAGLoadListener<PAGRewardedAd> {

    override fun onInitializationSuccess() {
        val request = PAGRewardedRequest()
        // A non-null bid markup becomes the request's ad string; without one, the request carries
        // no markup.
        jsonString?.let { request.setAdString(it) }
        PAGRewardedAd.loadAd(adUnitId, request, this)
    }

    override fun onInitializationFailed(code: Int, message: String) = onError(code, message)

    override fun onAdLoaded(ad: PAGRewardedAd) {
        // The interaction listener is attached and the wrapper stored before onRewardedAdLoaded,
        // so the adapter already holds a ready wrapper when the host hears of the load.
        ad.setAdInteractionListener(pangleRewardedListener)
        adapter.rewardedAdWrapper = adapter.viewFactory.createRewardedWrapper(ad)
        rewardedAdapterListener.onRewardedAdLoaded()
    }

    override fun onError(code: Int, message: String) =
        rewardedAdapterListener.onRewardedAdFailedToLoad(adapter.errorFactory.createError(code, message))
}
