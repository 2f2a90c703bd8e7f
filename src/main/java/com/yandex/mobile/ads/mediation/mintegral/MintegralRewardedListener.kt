package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

/**
 * Passes a rewarded video's events to the host. Showing counts as the impression, and the reward
 * is reported before the dismissal, only after a complete view.
 */
internal class MintegralRewardedListener(
    private val mediatedListener: MediatedRewardedAdapterListener,
    private val errorFactory: MintegralErrorFactory,
) : RewardVideoListener {

    override fun onVideoLoadSuccess() = mediatedListener.onRewardedAdLoaded()

    override fun onVideoLoadFail(message: String) =
        mediatedListener.onRewardedAdFailedToLoad(errorFactory.createError(message))

    override fun onAdShow() {
        mediatedListener.onRewardedAdShown()
        mediatedListener.onRewardedAdImpression()
    }

    override fun onVideoAdClicked() = mediatedListener.onRewardedAdClicked()

    override fun onAdClose(rewardInfo: RewardInfo) {
        if (rewardInfo.isCompleteView) {
            mediatedListener.onRewarded(MediatedReward(rewardInfo.rewardAmount, rewardInfo.rewardName))
        }
        mediatedListener.onRewardedAdDismissed()
    }
}
