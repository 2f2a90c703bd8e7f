package com.yandex.mobile.ads.mediation.unityads

import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView

/**
 * Passes a banner's events to the host. The impression is reported here, since the adapter turns the host's own
 * tracking off.
 */
class UnityAdsBannerListener(
    private val listener: MediatedBannerAdapter.MediatedBannerAdapterListener,
    private val errorFactory: UnityAdsErrorFactory,
) : BannerView.IListener {

    override fun onBannerLoaded(bannerAdView: BannerView) = listener.onAdLoaded(bannerAdView)

    override fun onBannerShown(bannerAdView: BannerView) = listener.onAdImpression()

    override fun onBannerClick(bannerAdView: BannerView) = listener.onAdClicked()

    override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) =
        listener.onAdFailedToLoad(errorFactory.createBannerError(errorInfo))

    override fun onBannerLeftApplication(bannerAdView: BannerView) = listener.onAdLeftApplication()
}
