/*
 * Adapts LevelPlay (ironSource) interstitials to the mediated interstitial contract.
 * loadInterstitial parses the extras and applies privacy settings and the user id. It then
 * requires app key and instance data, records the instance id as placementName, and creates an
 * IronSourceAdListener. The ad itself is loaded only in the SDK initializer's completion callback.
 * adListener and placementName are the shared state that showInterstitial and getAdObject need,
 * and onInvalidate releases the listener through the controller. prefetchAd reuses the same load
 * path, but only after it stores a prefetch listener, because loadInterstitial captures that
 * listener into the new ad listener.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.ironsource.mediationsdk.IronSource
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetchListener
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetcher
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.yandex.mobile.ads.mediation.ironsource.IronSourceAdListener
import com.yandex.mobile.ads.mediation.ironsource.IronSourceAdapterHelper
import com.yandex.mobile.ads.mediation.ironsource.IronSourceAdapterInfoProvider
import com.yandex.mobile.ads.mediation.ironsource.IronSourceComponentFactory
import com.yandex.mobile.ads.mediation.ironsource.IronSourceErrorFactory
import com.yandex.mobile.ads.mediation.ironsource.IronSourceInitializer
import com.yandex.mobile.ads.mediation.ironsource.IronSourceInterstitialListener
import com.yandex.mobile.ads.mediation.ironsource.IronSourcePrefetchListener
import com.yandex.mobile.ads.mediation.ironsource.IronSourcePrivacyConfigurator
import com.yandex.mobile.ads.mediation.ironsource.IronSourceRequestParser
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayInterstitialController

/**
 * Mediation adapter for LevelPlay interstitial ads.
 *
 * @param errorFactory Mediated errors factory.
 * @param initializer ironSource SDK initializer.
 * @param adapterInfoProvider Adapter version provider.
 * @param privacySettingsConfigurator ironSource SDK configurator.
 * @param levelPlayInterstitialController ironSource interstitial ad controller.
 */
class LevelPlayInterstitialAdapter internal constructor(
    private val errorFactory: IronSourceErrorFactory = IronSourceErrorFactory(),
    private val initializer: IronSourceInitializer = IronSourceComponentFactory.initializer(),
    private val adapterInfoProvider: IronSourceAdapterInfoProvider = IronSourceAdapterInfoProvider(),
    private val privacySettingsConfigurator: IronSourcePrivacyConfigurator = IronSourceComponentFactory.privacySettingsConfigurator(),
    private val levelPlayInterstitialController: LevelPlayInterstitialController = IronSourceComponentFactory.levelPlayInterstitialController(),
) : MediatedInterstitialAdapter(), MediatedAdapterPrefetcher {

    /**
     * Looks up placement info through the static IronSource API using the instance id recorded as
     * placementName. Returns null before a load passes validation, or if the SDK reports no
     * placement for that name.
     */
    override fun getAdObject(): MediatedAdObject? =
        placementName?.let { placementName ->
            IronSource.getInterstitialPlacementInfo(placementName)?.let { placement ->
                MediatedAdObject(
                    adObject = placement,
                    adObjectInfo = MediatedAdObjectInfo.Builder().setAdUnitId(placementName).build()
                )
            }
        }

    /**
     * Built on each call from fixed literals for the adapter version, SDK version and network
     * name.
     */
    override fun getAdapterInfo(): MediatedAdapterInfo =
        MediatedAdapterInfo.Builder()
            .setAdapterVersion("8.5.0.2")
            .setNetworkName("levelplay")
            .setNetworkSdkVersion("8.5.0.2").build()

    /**
     * Readiness comes from the controller alone and does not depend on placementName or
     * adListener.
     */
    override fun isLoaded(): Boolean = levelPlayInterstitialController.isAdReady

    /**
     * The current adListener, possibly null, is released before it is cleared. Because the init
     * callback reads adListener only when it runs, a load still waiting on initialization skips
     * loadAd once this has run, and showInterstitial then does nothing. placementName is kept.
     */
    override fun onInvalidate() {
        levelPlayInterstitialController.release(adListener)
        adListener = null
        prefetchListener = null
    }

    override fun loadInterstitial(
        context: Context,
        listener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val requestParser = IronSourceRequestParser(
                localExtras = localExtras,
                serverExtras = serverExtras,
            )

            // A null result means the app key or instance id is missing, which leads to the
            // failure below.
            val rewardedAdData = requestParser.rewardedInfo()

            // Apply privacy settings to the ironSource SDK
            privacySettingsConfigurator.configure(
                context = context,
                userId = requestParser.userIdentifier(),
                privacyExtrasProvider = requestParser.privacySettings(),
            )

            // Privacy is configured before this check, so it is applied even when the request then
            // fails for missing parameters.
            if (rewardedAdData == null) {
                listener.onInterstitialFailedToLoad(
                    errorFactory.createError(
                        description = "IronSource SDK requires appKey/instanceId parameter to initialize"
                    )
                )
                return
            }

            val appKey = rewardedAdData.appKey
            val instanceId = rewardedAdData.instanceId
            // Recorded before initialization finishes, so showInterstitial and getAdObject target
            // this request's instance id.
            placementName = instanceId

            // Create adapter listener and initialize SDK
            adListener = IronSourceAdListener(
                mediatedAdapterListener = listener,
                errorFactory = errorFactory,
                prefetchListener = prefetchListener
            )
            // Loading starts only in the completion callback. The callback reads adListener at
            // that moment, so a later load's listener is used if one replaced it, and nothing
            // loads if onInvalidate cleared it in the meantime.
            initializer.initialize(
                context = context,
                appKey = appKey,
            ) {
                adListener?.let { levelPlayInterstitialController.loadAd(it, instanceId) }
            }

        } catch (error: Throwable) {
            // error.message may be null; it is passed to the error factory as is.
            listener.onInterstitialFailedToLoad(
                errorFactory.createError(error.message)
            )
        }
    }

    override fun showInterstitial(activity: Activity) {
        // Both the instance id and the ad listener are required; if either is null, show silently
        // does nothing.
        placementName?.let { placementName ->
            adListener?.let { listener ->
                levelPlayInterstitialController.showAd(
                    activity = activity,
                    instanceId = placementName,
                    listener = listener,
                )
            }
        }
    }

    override val shouldTrackImpressionAutomatically: Boolean = false

    /**
     * The prefetch listener must be set before loadInterstitial runs, since the load copies it
     * into the new IronSourceAdListener. The prefetch uses the given extras as server extras,
     * empty local extras, and an IronSourceInterstitialListener as the mediated listener.
     */
    override fun prefetchAd(context: Context, extras: Map<String, String>, listener: MediatedAdapterPrefetchListener) {
        prefetchListener = IronSourcePrefetchListener(
            prefetchListener = listener,
            adapterHelper = IronSourceAdapterHelper(),
        )

        loadInterstitial(
            context = context,
            listener = IronSourceInterstitialListener(),
            localExtras = emptyMap(),
            serverExtras = extras,
        )
    }

    /**
     * Set by each load that passes validation and cleared by onInvalidate; the init callback and
     * showInterstitial read it.
     */
    private var adListener: IronSourceAdListener? = null
    /**
     * Non-null only after prefetchAd, and it stays set for later loads until onInvalidate.
     */
    private var prefetchListener: IronSourcePrefetchListener? = null
    /**
     * The instance id of the last validated request, which doubles as the placement name for
     * lookups and show.
     */
    private var placementName: String? = null
}
