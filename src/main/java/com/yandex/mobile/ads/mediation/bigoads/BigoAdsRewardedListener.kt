package com.yandex.mobile.ads.mediation.bigoads

import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.RewardAdInteractionListener
import sg.bigo.ads.api.RewardVideoAd

/**
 * Passes a reward video's load result and events to the host. The SDK names no reward amount, so the
 * host gets a null reward.
 */
internal class BigoAdsRewardedListener(
    private val listener: MediatedRewardedAdapterListener,
    private val errorFactory: BigoAdsErrorFactory,
) : AdLoadListener<RewardVideoAd>, RewardAdInteractionListener {

    override fun onAdLoaded(ad: RewardVideoAd) {
        ad.setAdInteractionListener(this)
        listener.onRewardedAdLoaded()
    }

    override fun onError(error: AdError) = listener.onRewardedAdFailedToLoad(errorFactory.convertAdError(error))

    override fun onAdOpened() = listener.onRewardedAdShown()

    override fun onAdImpression() = listener.onRewardedAdImpression()

    override fun onAdClicked() = listener.onRewardedAdClicked()

    override fun onAdRewarded() = listener.onRewarded(null)

    override fun onAdClosed() = listener.onRewardedAdDismissed()
}
