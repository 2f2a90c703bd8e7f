/*
 * Loads a Vungle banner. loadBanner parses the extras, rejects requests that need the Google API
 * when it is unavailable, validates the ad unit info and size, creates the banner view right away
 * and applies privacy settings. It then starts SDK initialization with a VungleBannerLoader that
 * receives this adapter. loadCallback keeps the pending loader, and each new load first fails the
 * previous one with SdkAlreadyInitialized's code and message. loadBidderToken sizes the token
 * request from the extras alone, and onInvalidate destroys the view but keeps loadCallback.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.vungle.ads.SdkAlreadyInitialized
import com.vungle.ads.VungleAds
import com.yandex.mobile.ads.mediation.vungle.VungleAdUnitInfo
import com.yandex.mobile.ads.mediation.vungle.VungleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.vungle.VungleBannerViewFactory
import com.yandex.mobile.ads.mediation.vungle.VungleBannerWrapper
import com.yandex.mobile.ads.mediation.vungle.VungleBidderTokenProvider
import com.yandex.mobile.ads.mediation.vungle.VungleErrorFactory
import com.yandex.mobile.ads.mediation.vungle.VungleFactories
import com.yandex.mobile.ads.mediation.vungle.VungleInitializer
import com.yandex.mobile.ads.mediation.vungle.VungleLoadCallback
import com.yandex.mobile.ads.mediation.vungle.VunglePrivacyConfigurator
import com.yandex.mobile.ads.mediation.vungle.VungleRequestParser
import com.yandex.mobile.ads.mediation.vungle.VungleSizeConfigurator

/**
 * The collaborators come in through the internal constructor; the public no-argument constructor
 * takes most of them from VungleFactories.
 */
class VungleBannerAdapter internal constructor(
    internal val errorFactory: VungleErrorFactory,
    private val sizeConfigurator: VungleSizeConfigurator,
    private val initializer: VungleInitializer,
    private val adapterInfoProvider: VungleAdapterInfoProvider,
    private val bidderTokenProvider: VungleBidderTokenProvider,
    private val privacySettingsConfigurator: VunglePrivacyConfigurator,
    private val viewFactory: VungleBannerViewFactory,
) : MediatedBannerAdapter(), MediatedBidderTokenLoader {

    /**
     * Created in loadBanner before initialization starts, after any previous wrapper has been
     * destroyed; read by getAdObject.
     */
    internal var bannerWrapper: VungleBannerWrapper? = null
    /**
     * The loader of the most recent load; it is failed when the next load begins.
     */
    private var loadCallback: VungleBannerLoader? = null
    /**
     * Replaced on every load, even with null; its placementId is reported as the ad unit id.
     */
    private var adUnitParams: VungleAdUnitInfo? = null

    @Suppress("UNUSED")
    constructor() : this(
        errorFactory = VungleErrorFactory(),
        sizeConfigurator = VungleSizeConfigurator(),
        initializer = VungleFactories.provideInitializer(),
        adapterInfoProvider = VungleAdapterInfoProvider(),
        bidderTokenProvider = VungleBidderTokenProvider(
            VungleFactories.provideConfig()
        ),
        privacySettingsConfigurator = VungleFactories.providePrivacySettingsConfigurator(),
        viewFactory = VungleFactories.provideBannerViewFactory(),
    )

    override val shouldTrackImpressionAutomatically: Boolean = false

    override fun getAdObject(): MediatedAdObject? {
        // Returns null when there is no wrapper or the wrapper holds no ad.
        return bannerWrapper?.bannerAd()?.let { ad ->
            MediatedAdObject(
                ad,
                MediatedAdObjectInfo.Builder()
                    .setAdUnitId(adUnitParams?.placementId)
                    .build()
            )
        }
    }

    /**
     * The network SDK version is read from VungleAds each time this is called.
     */
    override fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion("7.4.2.3")
        .setNetworkName("vungle")
        .setNetworkSdkVersion(VungleAds.getSdkVersion())
        .build()

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapter.MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val dataParser = VungleRequestParser(localExtras, serverExtras)
            adUnitParams = dataParser.parseAdUnitInfo()
            val bannerSize = sizeConfigurator.configureBannerSize(dataParser)

            // Both flags are nullable, so only an explicit false for availability combined with an
            // explicit true for the requirement fails here; for example, available null and
            // required true passes on.
            if (dataParser.parseGoogleApiAvailable() == false && dataParser.parseGoogleApiRequired() == true) {
                val error = MediatedAdRequestError(1, ERROR_DESCRIPTION)
                mediatedBannerAdapterListener.onAdFailedToLoad(error)
            } else if (adUnitParams == null || bannerSize == null) {
                val error = errorFactory.createInvalidParametersError()
                mediatedBannerAdapterListener.onAdFailedToLoad(error)
            } else {
                // adUnitParams was checked just above; the with block supplies placementId and
                // appId from it.
                with (adUnitParams!!) {
                    bannerWrapper?.destroy()
                    bannerWrapper = viewFactory.createBanner(context, bannerSize)

                    privacySettingsConfigurator.configure(
                        isUserConsent = dataParser.parseUserConsent(),
                        isAgeRestrictedUser = dataParser.parseAgeRestrictedUser()
                    )

                    // A still pending previous load is finished with an "already initialized" error
                    val alreadyInitialized = SdkAlreadyInitialized()
                    loadCallback?.onInitializationFailed(
                        alreadyInitialized.code, alreadyInitialized.localizedMessage
                    )
                    // The new loader is stored and is also the initialization listener, so it is
                    // both the pending-load marker and the callback.
                    loadCallback = VungleBannerLoader(
                        adapterListener = mediatedBannerAdapterListener,
                        placementId = placementId,
                        adMarkup = dataParser.parseAdMarkup(),
                        listener = VungleLoadCallback(mediatedBannerAdapterListener, errorFactory),
                        adapter = this@VungleBannerAdapter,
                    ).also { loader ->
                        initializer.initialize(
                            context = context,
                            appId = appId,
                            listener = loader
                        )
                    }
                }
            }
        } catch (error: Throwable) {
            // errorFactory turns any throwable raised during setup into the mediation error.
            val mediatedError = errorFactory.createError(error)
            mediatedBannerAdapterListener.onAdFailedToLoad(mediatedError)
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // The extras are read as server extras with empty local extras, so the size comes only
        // from what the token request carries.
        val parser = VungleRequestParser(emptyMap(), extras)
        val bannerSize = sizeConfigurator.configureBannerSize(parser)
        if (bannerSize != null) {
            val bidderBannerSize = MediatedBannerSize(
                bannerSize.width,
                bannerSize.height,
            )
            bidderTokenProvider.loadBidderToken(context, listener, bidderBannerSize)
        } else {
            val error = "Invalid ad request parameters"
            listener.onBidderTokenFailedToLoad(error)
        }
    }

    /**
     * Only the view is released; loadCallback stays set until the next loadBanner fails it.
     */
    override fun onInvalidate() {
        bannerWrapper?.destroy()
        bannerWrapper = null
    }

    private companion object {
        /**
         * Sent with code 1 when the request requires the Google API but it is reported as
         * unavailable.
         */
        private const val ERROR_DESCRIPTION = "Failed to load due to the unavailability of the Google API"
    }
}
