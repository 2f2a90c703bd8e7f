package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener

/**
 * The SDK's interstitial listener: passes each event to the listener registered for its instance id.
 */
internal class IronSourceInterstitialRouter :
    IronSourceListenerRegistry<ISDemandOnlyInterstitialListener>(),
    ISDemandOnlyInterstitialListener {

    override fun onInterstitialAdReady(instanceId: String) {
        listener(instanceId)?.onInterstitialAdReady(instanceId)
    }

    override fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError?) {
        listener(instanceId)?.onInterstitialAdLoadFailed(instanceId, error)
    }

    override fun onInterstitialAdOpened(instanceId: String) {
        listener(instanceId)?.onInterstitialAdOpened(instanceId)
    }

    override fun onInterstitialAdClicked(instanceId: String) {
        listener(instanceId)?.onInterstitialAdClicked(instanceId)
    }

    override fun onInterstitialAdClosed(instanceId: String) {
        listener(instanceId)?.onInterstitialAdClosed(instanceId)
    }
}
