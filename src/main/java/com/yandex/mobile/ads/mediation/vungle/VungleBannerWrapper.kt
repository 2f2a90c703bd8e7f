package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.vungle.ads.BannerAdListener
import com.vungle.ads.VungleAdSize
import com.vungle.ads.VungleBannerView

/**
 * Holds one banner. The view is made on load, since the placement id comes with the load.
 */
internal class VungleBannerWrapper(
    private val context: Context,
    private val size: VungleAdSize,
) {

    private var bannerView: VungleBannerView? = null

    fun bannerAd(): VungleBannerView? = bannerView

    fun load(placementId: String, adMarkup: String?, listener: BannerAdListener) {
        bannerView = VungleBannerView(context, placementId, size).also { it.adListener = listener }
        bannerView?.load(adMarkup)
    }

    fun destroy() {
        bannerView?.finishAd()
        bannerView = null
    }
}
