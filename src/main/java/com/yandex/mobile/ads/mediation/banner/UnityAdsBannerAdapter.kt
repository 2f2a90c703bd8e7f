/*
 * Loads a Unity Ads banner in two stages. loadBanner requires an Activity context, validates the
 * app id, placement id and size, applies privacy settings and then starts SDK initialization. The
 * banner view is created and loaded only in the initialization listener. The invalidated flag is
 * shared by onInvalidate and that listener, so a completion that arrives after invalidation builds
 * no banner. getAdObject exposes the current view with the last placement id, and impressions are
 * not tracked automatically.
 */
package com.yandex.mobile.ads.mediation.banner

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.unity3d.services.banners.UnityBannerSize
import com.yandex.mobile.ads.mediation.unityads.UnityAdsAdSizeConfigurator
import com.yandex.mobile.ads.mediation.unityads.UnityAdsAdapterInfoProvider
import com.yandex.mobile.ads.mediation.unityads.UnityAdsBannerListener
import com.yandex.mobile.ads.mediation.unityads.UnityAdsBannerViewFactory
import com.yandex.mobile.ads.mediation.unityads.UnityAdsBannerWrapper
import com.yandex.mobile.ads.mediation.unityads.UnityAdsDependencies
import com.yandex.mobile.ads.mediation.unityads.UnityAdsErrorFactory
import com.yandex.mobile.ads.mediation.unityads.UnityAdsExtrasParser
import com.yandex.mobile.ads.mediation.unityads.UnityAdsInitializer
import com.yandex.mobile.ads.mediation.unityads.UnityAdsPrivacyConfigurator

/**
 * The collaborators come in through the internal constructor; the public no-argument constructor
 * supplies the defaults.
 */
class UnityAdsBannerAdapter internal constructor(
    private val errorFactory: UnityAdsErrorFactory,
    private val adapterInfoProvider: UnityAdsAdapterInfoProvider,
    private val adSizeConfigurator: UnityAdsAdSizeConfigurator,
    private val privacySettingsConfigurator: UnityAdsPrivacyConfigurator,
    private val initializerController: UnityAdsInitializer,
    private val viewFactory: UnityAdsBannerViewFactory,
) : MediatedBannerAdapter() {

    /**
     * Set only by the initialization listener, which destroys any earlier wrapper before it
     * replaces it.
     */
    private var bannerWrapper: UnityAdsBannerWrapper? = null
    /**
     * Reset to false by each accepted loadBanner and set to true by onInvalidate; the
     * initialization listener checks it.
     */
    private var invalidated = false

    /**
     * Holds the placement id of the latest request, assigned before validation, and is reported as
     * the ad unit id.
     */
    private var adUnitId: String? = null

    /**
     * Takes the privacy configurator, initializer and view factory from UnityAdsDependencies, and
     * creates the rest directly.
     */
    @Suppress("UNUSED")
    constructor() : this(
        errorFactory = UnityAdsErrorFactory(),
        adapterInfoProvider = UnityAdsAdapterInfoProvider(),
        adSizeConfigurator = UnityAdsAdSizeConfigurator(),
        privacySettingsConfigurator = UnityAdsDependencies.providePrivacySettingsConfigurator(),
        initializerController = UnityAdsDependencies.provideInitializerController(),
        viewFactory = UnityAdsDependencies.provideViewFactory(),
    )

    /**
     * This stays null until initialization has completed and a banner has been created.
     */
    override fun getAdObject(): MediatedAdObject? {
        val bannerView = bannerWrapper?.bannerView()
        return if (bannerView != null) {
            MediatedAdObject(
                bannerView,
                MediatedAdObjectInfo.Builder()
                    .setAdUnitId(adUnitId)
                    .build()
            )
        } else {
            null
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo = adapterInfoProvider.provideAdapterInfo()

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapter.MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            // Parsing runs inside the try block, so a parser exception becomes a code 2 error that
            // carries the exception's message.
            val requestParser = UnityAdsExtrasParser(localExtras, serverExtras)

            val placementParams = requestParser.placementParams()
            adUnitId = placementParams.placementId()

            val appId = placementParams.appId()
            val placementId = placementParams.placementId()
            val isTestMode: Boolean = requestParser.isTestMode()
            val adSize: UnityBannerSize? = adSizeConfigurator.configureBannerSize(requestParser)

            // The context check comes first, so a non-Activity context gets the Activity error
            // even when the parameters are also invalid.
            if (context is Activity) {
                // isNullOrBlank treats a whitespace-only id such as "  " as missing, just like
                // null.
                if (!appId.isNullOrBlank() && !placementId.isNullOrBlank() && adSize != null) {
                    // A null gdprApplies is passed on unchanged to the privacy configurator.
                    val gdprApplies: Boolean? = requestParser.gdprApplies()
                    privacySettingsConfigurator.configure(
                        context = context,
                        privacyPolicy = requestParser.privacyPolicy(),
                        gdprApplies = gdprApplies
                    )

                    // Without this reset, an earlier onInvalidate would stop every later load from
                    // creating its banner.
                    invalidated = false
                    initializerController.initialize(
                        context = context,
                        gameId = appId,
                        testMode = isTestMode,
                        listener = object : UnityAdsInitializer.UnityAdsInitializationListener {
                            override fun onInitializationComplete() {
                                // The banner view is created only after initialization completes.
                                // The wrapper is stored before load, so onInvalidate can destroy a
                                // banner that is still loading. None is created if onInvalidate has
                                // run since the load.
                                if (invalidated) return
                                val banner = viewFactory.createBanner(context, adSize)
                                bannerWrapper?.destroy()
                                bannerWrapper = banner
                                // Only the placement id goes into the load options;
                                // UnityAdsBannerListener reports the banner's outcome to the
                                // mediation listener through errorFactory.
                                val options = UnityAdsBannerWrapper.LoadParams(placementId)
                                val loaderListener = UnityAdsBannerListener(mediatedBannerAdapterListener, errorFactory)
                                banner.load(options, loaderListener)
                            }

                            override fun onInitializationFailed(error: String?) {
                                // Failure is reported with code 1 and a default message when the
                                // SDK gives none; the invalidated flag is not checked on this
                                // path.
                                val mediatedError = MediatedAdRequestError(1, error ?: "Unknown reason")
                                mediatedBannerAdapterListener.onAdFailedToLoad(mediatedError)
                            }
                        }
                    )
                } else {
                    // Reached when the app id or placement id is blank or no banner size could be
                    // configured.
                    val error = MediatedAdRequestError(2, "Invalid ad request parameters")
                    mediatedBannerAdapterListener.onAdFailedToLoad(error)
                }
            } else {
                val error = MediatedAdRequestError(
                    2,
                    "UnityAds SDK requires an Activity context to initialize",
                )
                mediatedBannerAdapterListener.onAdFailedToLoad(error)
            }
        } catch (error: Throwable) {
            val mediatedError = MediatedAdRequestError(2, error.message ?: "Unknown reason")
            mediatedBannerAdapterListener.onAdFailedToLoad(mediatedError)
        }
    }

    /**
     * Impressions for this adapter are not tracked automatically.
     */
    override val shouldTrackImpressionAutomatically: Boolean = false

    override fun onInvalidate() {
        // Only the banner is released; there is no initialization handle to cancel, but a pending
        // one creates no banner after this. Nulling it makes a repeated call do nothing.
        bannerWrapper?.destroy()
        bannerWrapper = null
        invalidated = true
    }
}
