// Stand-in for this ad network's SDK (not rebuilt here).
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.logger.IronSourceError

/**
 * Hears the events of one demand-only banner.
 */
interface ISDemandOnlyBannerListener {

    fun onBannerAdLoaded(instanceId: String)

    fun onBannerAdLoadFailed(instanceId: String, error: IronSourceError?)
}
