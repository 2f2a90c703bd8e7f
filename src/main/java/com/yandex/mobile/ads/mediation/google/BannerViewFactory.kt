/*
 * Builds a banner view of the class that matches the configured network, with the given ad unit id
 * and size. Loading is a separate call, so the caller can set a listener before the load starts.
 */
package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Creates and loads the banner view of one Google network.
 */
class BannerViewFactory(private val network: GoogleMediationNetwork) {

    fun createBannerView(context: Context, adUnitId: String, adSize: AdSize): BaseAdView {
        val view = when (network) {
            GoogleMediationNetwork.ADMOB -> AdView(context)
            GoogleMediationNetwork.ADMANAGER -> AdManagerAdView(context)
        }
        view.adUnitId = adUnitId
        view.adSize = adSize
        return view
    }

    /**
     * Uses the network's own request type, so an AdManager view is loaded with an
     * AdManagerAdRequest.
     */
    fun loadBanner(view: BaseAdView) = view.loadAd(network.createAdRequest())
}
