/*
 * Implements each callback of the host's rewarded listener as a no-op and keeps no state, so a
 * prefetch can be given a listener object even though it has no host listener.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

/**
 * The host rewarded listener of a prefetch, which has none: it ignores every event.
 */
class IronSourceRewardedListener : MediatedRewardedAdapterListener {

    override fun onRewardedAdLoaded() = Unit

    override fun onRewardedAdFailedToLoad(error: MediatedAdRequestError) = Unit

    override fun onRewardedAdShown() = Unit

    override fun onRewardedAdImpression() = Unit

    override fun onRewardedAdClicked() = Unit

    override fun onRewardedAdDismissed() = Unit

    /**
     * The reward is ignored whether it is null or not.
     */
    override fun onRewarded(reward: MediatedReward?) = Unit
}
