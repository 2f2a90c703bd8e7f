package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener

/**
 * Holds an interstitial ad until destroy drops it.
 */
internal class MintegralInterstitialAd(handler: MBNewInterstitialHandler) {

    var ad: MBNewInterstitialHandler? = handler
        private set

    val isLoaded get() = ad?.isReady() == true

    /**
     * Loads from the bid response when there is one.
     */
    fun load(bidResponse: String?, listener: NewInterstitialListener) {
        val ad = ad ?: return
        ad.setInterstitialVideoListener(listener)
        if (bidResponse != null) ad.loadFromBid(bidResponse) else ad.load()
    }

    fun show() {
        ad?.show()
    }

    fun destroy() {
        ad = null
    }
}
