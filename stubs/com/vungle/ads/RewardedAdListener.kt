// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

/**
 * Receives the events of a [RewardedAd], the reward included.
 */
interface RewardedAdListener : BaseAdListener {

    fun onAdRewarded(baseAd: BaseAd)
}
