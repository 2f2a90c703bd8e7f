// Stand-in for this ad network's SDK (not rebuilt here).
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.logger.IronSourceError

/**
 * Hears the events of every demand-only rewarded video, each with its instance id.
 */
interface ISDemandOnlyRewardedVideoListener {

    fun onRewardedVideoAdLoadSuccess(instanceId: String)

    fun onRewardedVideoAdLoadFailed(instanceId: String, error: IronSourceError?)

    fun onRewardedVideoAdOpened(instanceId: String)

    fun onRewardedVideoAdRewarded(instanceId: String)

    fun onRewardedVideoAdClosed(instanceId: String)
}
