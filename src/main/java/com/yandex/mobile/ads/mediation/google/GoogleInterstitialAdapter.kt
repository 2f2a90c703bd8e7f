/*
 * Loads an interstitial through the shared load helper, which checks the ad unit id and
 * initializes the SDK, then asks the network's view factory to load it with that network's
 * request. On success the ad gets a content callback that forwards show, impression, click and
 * dismiss events; the ad is then stored and the host is told it loaded. An SDK load failure is
 * converted to a host error. The stored ad drives isLoaded, getAdObject and showInterstitial, and
 * onInvalidate clears it.
 */
package com.yandex.mobile.ads.mediation.google

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter

/**
 * Shared interstitial adapter: loads an interstitial for the server's ad unit id through the
 * network's view factory and shows it. The subclass picks the network, which is read only when
 * adapter info is asked for.
 */
abstract class GoogleInterstitialAdapter(
    private val infoProvider: AdInfoProvider,
    dataParserFactory: DataParserFactory,
    initializer: MediationInitializer,
    private val errorConverter: ErrorConverter,
    private val viewFactory: GoogleViewFactory,
) : MediatedInterstitialAdapter() {

    abstract val googleMediationNetwork: GoogleMediationNetwork

    private val loadHelper = AdLoadHelper(dataParserFactory, initializer, errorConverter)
    /**
     * Created per adapter rather than injected. It only wraps the host listener's callbacks into a
     * FullScreenContentCallback.
     */
    private val listenerFactory = ListenerFactory()
    private var interstitialAd: InterstitialAd? = null

    /**
     * Null until the load callback stores an ad, and null again after onInvalidate.
     */
    override fun getAdObject(): MediatedAdObject? = loadHelper.createAdObject(interstitialAd)

    override fun getAdapterInfo(): MediatedAdapterInfo = infoProvider.getAdapterInfo(googleMediationNetwork)

    override fun isLoaded() = interstitialAd != null

    override fun loadInterstitial(
        context: Context,
        listener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) = loadHelper.load(context, localExtras, serverExtras, listener::onInterstitialFailedToLoad) { id ->
        viewFactory.loadInterstitial(
            context,
            id,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // Set before the ad is stored and onInterstitialLoaded is called, so a show
                    // started from that call already forwards its events.
                    ad.fullScreenContentCallback = listenerFactory.createContentCallback(
                        listener::onInterstitialShown,
                        listener::onInterstitialImpression,
                        listener::onInterstitialClicked,
                        listener::onInterstitialDismissed,
                    )
                    interstitialAd = ad
                    listener.onInterstitialLoaded()
                }

                override fun onAdFailedToLoad(error: LoadAdError) =
                    listener.onInterstitialFailedToLoad(errorConverter.convert(error))
            },
        )
    }

    override fun showInterstitial(activity: Activity) {
        interstitialAd?.show(activity)
    }

    override fun onInvalidate() {
        // Detaches the callback so later SDK events for this ad no longer reach the host listener.
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd = null
    }
}
