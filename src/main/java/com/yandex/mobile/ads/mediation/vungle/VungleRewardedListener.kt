package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.vungle.ads.BaseAd
import com.vungle.ads.RewardedAdListener
import com.vungle.ads.VungleError

/**
 * Turns a rewarded ad's events into host calls. The impression is reported from here, as the
 * adapter turns the host's own tracking off. The SDK's reward has no amount, so the host gets none.
 */
internal class VungleRewardedListener(
    private val rewardedAdapterListener: MediatedRewardedAdapterListener,
    private val errorFactory: VungleErrorFactory,
) : RewardedAdListener {

    override fun onAdLoaded(baseAd: BaseAd) = rewardedAdapterListener.onRewardedAdLoaded()

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) =
        rewardedAdapterListener.onRewardedAdFailedToLoad(errorFactory.createError(adError.code, adError.errorMessage))

    override fun onAdStart(baseAd: BaseAd) = rewardedAdapterListener.onRewardedAdShown()

    override fun onAdImpression(baseAd: BaseAd) = rewardedAdapterListener.onRewardedAdImpression()

    override fun onAdClicked(baseAd: BaseAd) = rewardedAdapterListener.onRewardedAdClicked()

    override fun onAdLeftApplication(baseAd: BaseAd) {}

    override fun onAdRewarded(baseAd: BaseAd) = rewardedAdapterListener.onRewarded(null)

    override fun onAdEnd(baseAd: BaseAd) = rewardedAdapterListener.onRewardedAdDismissed()
}
