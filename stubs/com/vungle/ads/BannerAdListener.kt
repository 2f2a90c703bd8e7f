// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

/**
 * Receives the events of a [VungleBannerView].
 */
interface BannerAdListener {

    fun onAdLoaded(bannerView: VungleBannerView)

    fun onAdFailedToLoad(bannerView: VungleBannerView, adError: VungleError)

    fun onAdImpression(bannerView: VungleBannerView)

    fun onAdClicked(bannerView: VungleBannerView)

    fun onAdLeftApplication(bannerView: VungleBannerView)
}
