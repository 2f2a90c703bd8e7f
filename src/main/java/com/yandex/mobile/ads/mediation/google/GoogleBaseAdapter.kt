/*
 * Loads an app-open ad through the shared load helper, which checks the ad unit id and initializes
 * the SDK before the load starts, then keeps the loaded ad so the host can show it. The loaded ad
 * gets a content callback that passes show, impression, click and dismiss events to the host
 * listener. isLoaded, getAdObject and showAppOpenAd all depend on the stored ad, and onInvalidate
 * clears it.
 */
package com.yandex.mobile.ads.mediation.google

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.monetization.ads.mediation.appopen.MediatedAppOpenAdAdapter
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject

/**
 * Shared app-open adapter: loads an app-open ad for the server's ad unit id and shows it. The
 * subclass picks the network, which is read only when adapter info is asked for.
 */
abstract class GoogleBaseAdapter(
    private val infoProvider: AdInfoProvider,
    dataParserFactory: DataParserFactory,
    private val errorConverter: ErrorConverter,
    initializer: MediationInitializer,
    private val listenerFactory: ListenerFactory,
    private val viewFactory: ViewFactory,
) : MediatedAppOpenAdAdapter() {

    /**
     * Read only by getAdapterInfo. The app-open load itself uses the AdMob request in ViewFactory
     * whatever this returns.
     */
    abstract val googleMediationNetwork: GoogleMediationNetwork

    private val loadHelper = AdLoadHelper(dataParserFactory, initializer, errorConverter)
    private var appOpenAd: AppOpenAd? = null

    override fun getAdObject(): MediatedAdObject? = loadHelper.createAdObject(appOpenAd)

    override fun getAdapterInfo(): MediatedAdapterInfo = infoProvider.getAdapterInfo(googleMediationNetwork)

    override fun isLoaded() = appOpenAd != null

    override fun loadAppOpenAd(
        context: Context,
        listener: MediatedAppOpenAdAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) = loadHelper.load(context, localExtras, serverExtras, listener::onAppOpenAdFailedToLoad) { id ->
        viewFactory.loadAppOpenAd(
            context,
            id,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // The callback is attached before the ad is stored and reported, so a show
                    // started from onAppOpenAdLoaded already has its events forwarded.
                    ad.fullScreenContentCallback = listenerFactory.createContentCallback(
                        listener::onAppOpenAdShown,
                        listener::onAppOpenAdImpression,
                        listener::onAppOpenAdClicked,
                        listener::onAppOpenAdDismissed,
                    )
                    appOpenAd = ad
                    listener.onAppOpenAdLoaded()
                }

                override fun onAdFailedToLoad(error: LoadAdError) =
                    listener.onAppOpenAdFailedToLoad(errorConverter.convert(error))
            },
        )
    }

    override fun showAppOpenAd(activity: Activity) {
        // Does nothing if no ad has loaded yet or onInvalidate has already cleared it.
        appOpenAd?.show(activity)
    }

    override fun onInvalidate() {
        // Detaching the callback stops later SDK events for this ad from reaching the host
        // listener.
        appOpenAd?.fullScreenContentCallback = null
        appOpenAd = null
    }
}
