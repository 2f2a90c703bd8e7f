package com.yandex.mobile.ads.mediation.pangle

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

/**
 * Passes a shown rewarded ad's events and reward to the host; being shown also counts as the
 * impression. No event here carries an error, so [errorFactory] goes unused.
 */
internal class PangleRewardedListener(
    private val rewardedAdapterListener: MediatedRewardedAdapterListener,
    errorFactory: PangleErrorFactory,
) : PAGRewardedAdInteractionListener {

    override fun onAdShowed() {
        rewardedAdapterListener.onRewardedAdShown()
        rewardedAdapterListener.onRewardedAdImpression()
    }

    override fun onAdClicked() = rewardedAdapterListener.onRewardedAdClicked()

    override fun onAdDismissed() = rewardedAdapterListener.onRewardedAdDismissed()

    override fun onUserEarnedReward(item: PAGRewardItem) =
        rewardedAdapterListener.onRewarded(MediatedReward(item.rewardAmount, item.rewardName))
}
