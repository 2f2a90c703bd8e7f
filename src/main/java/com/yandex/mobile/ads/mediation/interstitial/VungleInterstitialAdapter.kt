/*
 * Connects the mediation framework's interstitial contract to Vungle. loadInterstitial parses the
 * extras and checks Google API availability and the ad unit. It then creates a fresh
 * VungleInterstitialWrapper, applies consent and age settings, and hands a new
 * VungleInterstitialLoader to VungleInitializer with the app id. The interstitial field is the
 * state read by isLoaded, getAdObject and showInterstitial. The loader field tracks the load
 * waiting on initialization, so a newer request can fail it first. Bidder tokens come from
 * VungleBidderTokenProvider, built from the factory config. onInvalidate destroys the wrapper.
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
import com.vungle.ads.SdkAlreadyInitialized
import com.vungle.ads.VungleAds
import com.yandex.mobile.ads.mediation.vungle.VungleAdUnitInfo
import com.yandex.mobile.ads.mediation.vungle.VungleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.vungle.VungleBidderTokenProvider
import com.yandex.mobile.ads.mediation.vungle.VungleErrorFactory
import com.yandex.mobile.ads.mediation.vungle.VungleFactories
import com.yandex.mobile.ads.mediation.vungle.VungleInitializer
import com.yandex.mobile.ads.mediation.vungle.VungleInterstitialWrapper
import com.yandex.mobile.ads.mediation.vungle.VungleListener
import com.yandex.mobile.ads.mediation.vungle.VungleRequestParser
import com.yandex.mobile.ads.mediation.vungle.VunglePrivacyConfigurator
import com.yandex.mobile.ads.mediation.vungle.VungleViewFactory

class VungleInterstitialAdapter : MediatedInterstitialAdapter, MediatedBidderTokenLoader {

    internal val errorFactory: VungleErrorFactory
    private val adapterInfoProvider: VungleAdapterInfoProvider
    private val initializer: VungleInitializer
    private val bidderTokenProvider: VungleBidderTokenProvider
    private val privacyConfigurator: VunglePrivacyConfigurator

    private val viewFactory: VungleViewFactory

    /**
     * Created by loadInterstitial before initialization starts, so isLoaded depends on the
     * wrapper's own state rather than on whether it exists.
     */
    internal var interstitial: VungleInterstitialWrapper? = null
    private var adUnitInfo: VungleAdUnitInfo? = null
    /**
     * The loader given to the most recent initialize call; it is failed when a newer load replaces
     * it.
     */
    private var loader: VungleInterstitialLoader? = null

    public constructor() {
        val config = VungleFactories.provideConfig()
        errorFactory = VungleErrorFactory()
        adapterInfoProvider = VungleAdapterInfoProvider()
        initializer = VungleFactories.provideInitializer()
        // The token provider receives the config, not the initializer used for ad loading.
        bidderTokenProvider = VungleBidderTokenProvider(config)
        privacyConfigurator = VungleFactories.providePrivacySettingsConfigurator()
        viewFactory = VungleFactories.provideViewFactory()
    }

    internal constructor(
        errorFactory: VungleErrorFactory,
        adapterInfoProvider: VungleAdapterInfoProvider,
        initializer: VungleInitializer,
        bidderTokenProvider: VungleBidderTokenProvider,
        privacySettingsConfigurator: VunglePrivacyConfigurator,
        viewFactory: VungleViewFactory,
    ) {
        this.errorFactory = errorFactory
        this.adapterInfoProvider = adapterInfoProvider
        this.initializer = initializer
        this.bidderTokenProvider = bidderTokenProvider
        this.privacyConfigurator = privacySettingsConfigurator
        this.viewFactory = viewFactory
    }

    override fun getAdObject(): MediatedAdObject? {
        // Null while no wrapper exists or it returns no ad; the ad unit id is the placement id of
        // the last parsed ad unit info.
        val ad = interstitial?.getAd() ?: return null
        return MediatedAdObject(
            ad,
            MediatedAdObjectInfo.Builder()
                .setAdUnitId(adUnitInfo?.placementId)
                .build(),
        )
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        // The network SDK version is read from VungleAds on each call.
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("7.4.2.3")
            .setNetworkName("vungle")
            .setNetworkSdkVersion(VungleAds.getSdkVersion())
            .build()
    }

    override fun isLoaded(): Boolean {
        return interstitial?.isLoaded() ?: false
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // The extras map is not forwarded; only the context and listener reach the provider, with
        // null as the third argument.
        bidderTokenProvider.loadBidderToken(context, listener, null)
    }

    override fun loadInterstitial(
        context: Context,
        listener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        try {
            val extrasParser = VungleRequestParser(localExtras, serverExtras)
            val adUnitInfo = extrasParser.parseAdUnitInfo()
            // Stored before any check, so getAdObject can report the placement id even for a
            // request that then fails.
            this.adUnitInfo = adUnitInfo
            // Fails only when availability is explicitly false and the requirement explicitly
            // true. A null from either parser, e.g. available null and required true, lets the
            // load continue. This check runs before the ad unit check, so its error wins when both
            // apply.
            if (extrasParser.parseGoogleApiAvailable() == false
                && extrasParser.parseGoogleApiRequired() == true
            ) {
                listener.onInterstitialFailedToLoad(
                    MediatedAdRequestError(
                        1,
                        "Failed to load due to the unavailability of the Google API"
                    )
                )
                return
            }
            if (adUnitInfo == null) {
                // The error comes from the factory here, not from a literal code as in the Google
                // API case.
                listener.onInterstitialFailedToLoad(errorFactory.createInvalidParametersError())
                return
            }

            val loadListener = VungleListener(
                listener,
                errorFactory,
            )
            // The previous wrapper is destroyed before a new one is made, even if its load has not
            // finished.
            interstitial?.destroy()
            interstitial = viewFactory.createInterstitial(context)

            // Consent and age restriction are applied before initialization on every load that
            // gets this far.
            privacyConfigurator.configure(
                extrasParser.parseUserConsent(),
                extrasParser.parseAgeRestrictedUser()
            )

            // A load still waiting for initialization is failed before it is replaced.
            val alreadyInitialized = SdkAlreadyInitialized()
            // On the first load the loader is null, so no failure is sent.
            loader?.onInitializationFailed(alreadyInitialized.code, alreadyInitialized.localizedMessage)

            // Arguments are evaluated before initialize runs, so also stores the new loader in the
            // field first; the field is already set if initialization calls back at once.
            initializer.initialize(
                context,
                adUnitInfo.appId,
                VungleInterstitialLoader(
                    listener,
                    this,
                    adUnitInfo.placementId,
                    extrasParser.parseAdMarkup(),
                    loadListener,
                ).also {
                    loader = it
                }
            )
        } catch (e: Throwable) {
            // Any throwable, from parsing through initialize, is turned into a listener error by
            // the factory.
            listener.onInterstitialFailedToLoad(errorFactory.createError(e))
        }
    }

    override fun onInvalidate() {
        // Dropping the reference means a later load finds no earlier loader to fail.
        loader = null

        // Destroying and clearing the wrapper makes isLoaded false and getAdObject null.
        interstitial?.destroy()
        interstitial = null
    }

    override fun showInterstitial(activity: Activity) {
        // The activity argument is not used; show runs only when the wrapper reports loaded.
        if (isLoaded()) {
            interstitial?.show()
        }
    }

    /**
     * Fixed at false for every instance.
     */
    override val shouldTrackImpressionAutomatically: Boolean get() {
        return false
    }
}
