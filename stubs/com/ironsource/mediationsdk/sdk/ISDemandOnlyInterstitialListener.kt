// Stand-in for this ad network's SDK (not rebuilt here).
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.logger.IronSourceError

/**
 * Hears the events of every demand-only interstitial, each with its instance id.
 */
interface ISDemandOnlyInterstitialListener {

    fun onInterstitialAdReady(instanceId: String)

    fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError?)

    fun onInterstitialAdOpened(instanceId: String)

    fun onInterstitialAdClosed(instanceId: String)
}
