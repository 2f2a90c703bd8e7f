package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.vungle.ads.BannerAdListener
import com.vungle.ads.VungleBannerView
import com.vungle.ads.VungleError

/**
 * Turns a banner's events into host calls. The adapter turns the host's own impression tracking
 * off, so the impression is reported from here.
 */
internal class VungleLoadCallback(
    private val mediatedBannerAdapterListener: MediatedBannerAdapter.MediatedBannerAdapterListener,
    private val errorFactory: VungleErrorFactory,
) : BannerAdListener {

    override fun onAdLoaded(bannerView: VungleBannerView) = mediatedBannerAdapterListener.onAdLoaded(bannerView)

    override fun onAdFailedToLoad(bannerView: VungleBannerView, adError: VungleError) =
        mediatedBannerAdapterListener.onAdFailedToLoad(errorFactory.createError(adError.code, adError.errorMessage))

    override fun onAdImpression(bannerView: VungleBannerView) = mediatedBannerAdapterListener.onAdImpression()

    override fun onAdClicked(bannerView: VungleBannerView) = mediatedBannerAdapterListener.onAdClicked()

    override fun onAdLeftApplication(bannerView: VungleBannerView) = mediatedBannerAdapterListener.onAdLeftApplication()
}
