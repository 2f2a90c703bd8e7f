package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.VungleError

/**
 * Turns an interstitial's events into host calls. The adapter turns the host's own impression
 * tracking off, so the impression is reported from here.
 */
internal class VungleListener(
    private val listener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
    private val errorFactory: VungleErrorFactory,
) : BaseAdListener {

    override fun onAdLoaded(baseAd: BaseAd) = listener.onInterstitialLoaded()

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) =
        listener.onInterstitialFailedToLoad(errorFactory.createError(adError.code, adError.errorMessage))

    override fun onAdStart(baseAd: BaseAd) = listener.onInterstitialShown()

    override fun onAdImpression(baseAd: BaseAd) = listener.onInterstitialImpression()

    override fun onAdClicked(baseAd: BaseAd) = listener.onInterstitialClicked()

    override fun onAdLeftApplication(baseAd: BaseAd) = listener.onInterstitialLeftApplication()

    override fun onAdEnd(baseAd: BaseAd) = listener.onInterstitialDismissed()
}
