/*
 * Forwards the SDK's demand-only interstitial events to the host listener, ignoring the instance
 * id. It also reports the load outcome to an optional prefetch listener.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener

/**
 * Passes an interstitial's SDK events to the host listener, and the load result to the prefetch listener if any.
 */
class IronSourceAdListener(
    private val mediatedAdapterListener: MediatedInterstitialAdapterListener,
    private val errorFactory: IronSourceErrorFactory,
    private val prefetchListener: IronSourcePrefetchListener?,
) : ISDemandOnlyInterstitialListener {

    /**
     * The host listener is told first, then the prefetch listener if one was given.
     */
    override fun onInterstitialAdReady(instanceId: String) {
        mediatedAdapterListener.onInterstitialLoaded()
        prefetchListener?.onPrefetchLoaded()
    }

    override fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError?) {
        // One converted error is passed to both listeners, so they see the same code and message.
        val adRequestError = errorFactory.createSdkError(error)
        mediatedAdapterListener.onInterstitialFailedToLoad(adRequestError)
        prefetchListener?.onPrefetchFailedToLoad(adRequestError)
    }

    override fun onInterstitialAdOpened(instanceId: String) {
        // The SDK's open event is reported to the host as both shown and impression.
        mediatedAdapterListener.onInterstitialShown()
        mediatedAdapterListener.onInterstitialImpression()
    }

    override fun onInterstitialAdClosed(instanceId: String) = mediatedAdapterListener.onInterstitialDismissed()
}
