package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

/**
 * Passes a rewarded video's SDK events to the host listener, and the load result to the prefetch listener if any.
 * The SDK names no reward, so the host gets a null reward and applies its own.
 */
class IronSourceRewardedAdHandler(
    private val mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
    private val errorFactory: IronSourceErrorFactory,
    private val prefetchCallback: IronSourcePrefetchListener?,
) : ISDemandOnlyRewardedVideoListener {

    override fun onRewardedVideoAdLoadSuccess(instanceId: String) {
        mediatedRewardedAdapterListener.onRewardedAdLoaded()
        prefetchCallback?.onPrefetchLoaded()
    }

    override fun onRewardedVideoAdLoadFailed(instanceId: String, error: IronSourceError?) {
        val adRequestError = errorFactory.createSdkError(error)
        mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(adRequestError)
        prefetchCallback?.onPrefetchFailedToLoad(adRequestError)
    }

    override fun onRewardedVideoAdOpened(instanceId: String) {
        mediatedRewardedAdapterListener.onRewardedAdShown()
        mediatedRewardedAdapterListener.onRewardedAdImpression()
    }

    override fun onRewardedVideoAdRewarded(instanceId: String) = mediatedRewardedAdapterListener.onRewarded(null)

    override fun onRewardedVideoAdClosed(instanceId: String) = mediatedRewardedAdapterListener.onRewardedAdDismissed()
}
