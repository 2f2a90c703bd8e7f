// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.rewarded

import com.monetization.ads.mediation.base.MediatedAdRequestError

/**
 * Receives a rewarded ad's events.
 */
interface MediatedRewardedAdapterListener {

    fun onRewardedAdLoaded()

    fun onRewardedAdFailedToLoad(error: MediatedAdRequestError)

    fun onRewardedAdShown()

    fun onRewardedAdImpression()

    fun onRewardedAdClicked()

    fun onRewardedAdDismissed()

    fun onRewarded(reward: MediatedReward?)
}
