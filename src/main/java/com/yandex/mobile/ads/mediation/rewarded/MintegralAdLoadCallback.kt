/*
 * Waits on the Mintegral initializer. Success builds the rewarded ad through the adapter's view
 * factory and starts its load with the bid token and the SDK listener. Failure goes straight to
 * the host as a load error.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.content.Context
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.mintegral.MintegralInitializer
import com.yandex.mobile.ads.mediation.mintegral.MintegralRewardedListener

/**
 * Once the SDK is ready, creates the rewarded video, stores it on the adapter and loads it.
 */
internal class MintegralAdLoadCallback(
    private val adapter: MintegralRewardedAdapter,
    private val context: Context,
    private val placementId: String?,
    private val adUnitId: String?,
    private val bidToken: String?,
    private val rewardedListener: MintegralRewardedListener,
    private val mediatedListener: MediatedRewardedAdapterListener,
) : MintegralInitializer.Listener {

    override fun onInitializationSuccess() {
        val ad = adapter.viewFactory.createRewarded(context, placementId, adUnitId)
        // The ad is stored before its load starts, so the adapter already holds it when the load's
        // callbacks arrive.
        adapter.currentAd = ad
        ad.load(bidToken, rewardedListener)
    }

    override fun onInitializationFailure(message: String) =
        mediatedListener.onRewardedAdFailedToLoad(adapter.errorFactory.createError(message))
}
