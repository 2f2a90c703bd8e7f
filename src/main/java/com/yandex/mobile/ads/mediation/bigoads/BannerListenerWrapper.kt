/*
 * Acts as the loader's listener and, once an ad loads, as its interaction listener, so one object
 * carries a banner from load to clicks.
 */
package com.yandex.mobile.ads.mediation.bigoads

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.BannerAd

/**
 * Passes a banner's load result and events to the host; an opened ad has left the application.
 */
internal class BannerListenerWrapper(
    private val listener: MediatedBannerAdapterListener,
    private val errorFactory: BigoAdsErrorFactory,
) : AdLoadListener<BannerAd>, AdInteractionListener {

    override fun onAdLoaded(ad: BannerAd) {
        // Registered before the load is reported, so the ad's impression, click and open events
        // reach this object.
        ad.setAdInteractionListener(this)
        listener.onAdLoaded(ad.adView())
    }

    /**
     * For example, an SDK error with code 5 and message timeout reaches the host as code 1 with
     * the message 5: timeout.
     */
    override fun onError(error: AdError) = listener.onAdFailedToLoad(errorFactory.convertAdError(error))

    override fun onAdImpression() = listener.onAdImpression()

    override fun onAdClicked() = listener.onAdClicked()

    override fun onAdOpened() = listener.onAdLeftApplication()
}
