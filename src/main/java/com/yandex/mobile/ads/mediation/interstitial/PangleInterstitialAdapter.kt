/*
 * Connects the mediation framework's interstitial contract to Pangle. loadInterstitial parses the
 * local and server extras into an ad unit and builds a PangleInterstitialLoader. It then passes
 * that loader to PangleInitializer along with the app id and user consent. The interstitial
 * wrapper is read by isLoaded, getAdObject and showInterstitial, which report false, return null
 * or do nothing until it is set. Bidder tokens go through PangleBidderTokenProvider, which shares
 * the same initializer. onInvalidate cancels the pending loader with that initializer and destroys
 * the wrapper.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.yandex.mobile.ads.mediation.pangle.PangleAdEventListener
import com.yandex.mobile.ads.mediation.pangle.PangleAdUnit
import com.yandex.mobile.ads.mediation.pangle.PangleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.pangle.PangleBidderTokenProvider
import com.yandex.mobile.ads.mediation.pangle.PangleErrorFactory
import com.yandex.mobile.ads.mediation.pangle.PangleExtrasParser
import com.yandex.mobile.ads.mediation.pangle.PangleFactories
import com.yandex.mobile.ads.mediation.pangle.PangleInitializer
import com.yandex.mobile.ads.mediation.pangle.PangleInterstitialWrapper
import com.yandex.mobile.ads.mediation.pangle.PangleViewFactory

class PangleInterstitialAdapter : MediatedInterstitialAdapter, MediatedBidderTokenLoader {

    internal val errorFactory: PangleErrorFactory
    private val infoProvider: PangleAdapterInfoProvider
    private val bidderTokenProvider: PangleBidderTokenProvider
    private val initializer: PangleInitializer

    internal val viewFactory: PangleViewFactory
    /**
     * This class never gives it a non-null value; it only reads, destroys and clears it, while the
     * adapter passes itself to PangleInterstitialLoader.
     */
    internal var interstitial: PangleInterstitialWrapper? = null

    /**
     * The loader for the latest load request, kept so onInvalidate can cancel it with the
     * initializer.
     */
    private var adLoader: PangleInterstitialLoader? = null
    /**
     * Set on every load, to null when parsing finds no ad unit, and used only for the ad unit id
     * in getAdObject.
     */
    private var adUnit: PangleAdUnit? = null

    public constructor() {
        val configParams = PangleFactories.provideConfigParams()
        // This local loader is separate from the adLoader field and goes only to the bidder token
        // provider.
        val adLoader = PangleFactories.provideAdLoader()
        errorFactory = PangleErrorFactory()
        infoProvider = PangleAdapterInfoProvider()
        initializer = PangleInitializer(configParams)
        bidderTokenProvider = PangleBidderTokenProvider(initializer, adLoader)
        viewFactory = PangleFactories.provideViewFactory()
    }

    internal constructor(
        errorFactory: PangleErrorFactory,
        infoProvider: PangleAdapterInfoProvider,
        bidderTokenProvider: PangleBidderTokenProvider,
        initializer: PangleInitializer,
        viewFactory: PangleViewFactory,
    ) {
        this.errorFactory = errorFactory
        this.infoProvider = infoProvider
        this.bidderTokenProvider = bidderTokenProvider
        this.initializer = initializer
        this.viewFactory = viewFactory
    }

    override fun getAdObject(): MediatedAdObject? {
        // Null until a wrapper exists and returns an ad; the ad unit id passed along may itself be
        // null.
        val ad = interstitial?.getAd() ?: return null
        return MediatedAdObject(
            ad,
            MediatedAdObjectInfo.Builder()
                .setAdUnitId(adUnit?.adUnitId)
                .build(),
        )
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return infoProvider.getAdapterInfo()
    }

    override fun isLoaded(): Boolean {
        return interstitial?.isReady() ?: false
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // Extras are forwarded unchanged to a provider built on the same initializer as ad
        // loading.
        bidderTokenProvider.loadBidderToken(context, extras, listener)
    }

    override fun loadInterstitial(
        context: Context,
        adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        val extrasParser = PangleExtrasParser(localExtras, serverExtras)

        try {
            // Parsing runs inside the try, so a throwing parser yields code 1 rather than the code
            // 2 used for a null ad unit.
            val adUnit = extrasParser.parseAdUnit()
            this.adUnit = adUnit
            if (adUnit != null) {
                val eventListener = PangleAdEventListener(adapterListener, errorFactory)
                adLoader = PangleInterstitialLoader(
                    this,
                    context,
                    adUnit.adUnitId,
                    extrasParser.parseAdMarkup(),
                    eventListener,
                    adapterListener,
                ).also {
                    // The loader is handed to initialize as its last argument and is also kept in
                    // adLoader, so onInvalidate can cancel that same instance. Markup and consent
                    // are parsed here, so their exceptions also reach the catch.
                    initializer.initialize(
                        adUnit.appId,
                        extrasParser.parseUserConsent(),
                        context,
                        it
                    )
                }
            } else {
                // A null ad unit fails with code 2 and a fixed message; no loader is built and
                // initialize is not called.
                adapterListener.onInterstitialFailedToLoad(
                    MediatedAdRequestError(
                        2,
                        "Invalid ad request parameters"
                    ),
                )
            }

        } catch (error: Throwable) {
            // Any throwable, including one from initialize, becomes code 1 with its message, or a
            // fixed text when the message is null.
            adapterListener.onInterstitialFailedToLoad(
                MediatedAdRequestError(
                    1,
                    error.message ?: "Unknown reason"
                ),
            )
        }
    }

    override fun onInvalidate() {
        adLoader?.let {
            initializer.cancel(it)
        }
        adLoader = null

        // Destroy, then clear, so isLoaded and getAdObject return false and null afterwards.
        interstitial?.destroy()
        interstitial = null
    }

    override fun showInterstitial(activity: Activity) {
        // Does nothing when no wrapper is set; readiness is not checked here.
        interstitial?.show(activity)
    }
}
