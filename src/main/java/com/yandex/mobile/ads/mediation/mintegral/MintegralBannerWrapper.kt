package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBBannerView

/**
 * Holds a banner view until destroy releases it.
 */
internal class MintegralBannerWrapper(private var view: MBBannerView?) {

    fun bannerView() = view

    /**
     * Loads from the bid markup when there is one.
     */
    fun load(adMarkup: String?, listener: BannerAdListener) {
        val view = view ?: return
        view.setBannerAdListener(listener)
        if (adMarkup != null) view.loadFromBid(adMarkup) else view.load()
    }

    fun destroy() {
        view?.release()
        view = null
    }
}
