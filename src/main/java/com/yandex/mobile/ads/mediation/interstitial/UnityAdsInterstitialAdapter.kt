/*
 * Connects the mediation framework's interstitial contract to Unity Ads. loadInterstitial parses
 * the extras into an app id, a placement id, test mode and privacy values, and applies the privacy
 * settings. It then asks UnityAdsInitializer to initialize. Only when initialization completes is
 * a UnityAdsLoader created and told to load the placement. The loader field is the state that
 * isLoaded, showInterstitial and onInvalidate share. The invalidated flag stops a late
 * initialization callback from creating a loader after onInvalidate. getAdObject never touches the
 * loader and only wraps the placement id.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.yandex.mobile.ads.mediation.unityads.UnityAdsAdapterInfoProvider
import com.yandex.mobile.ads.mediation.unityads.UnityAdsDependencies
import com.yandex.mobile.ads.mediation.unityads.UnityAdsErrorFactory
import com.yandex.mobile.ads.mediation.unityads.UnityAdsExtrasParser
import com.yandex.mobile.ads.mediation.unityads.UnityAdsInitializer
import com.yandex.mobile.ads.mediation.unityads.UnityAdsLoadListener
import com.yandex.mobile.ads.mediation.unityads.UnityAdsLoader
import com.yandex.mobile.ads.mediation.unityads.UnityAdsPrivacyConfigurator
import com.yandex.mobile.ads.mediation.unityads.UnityAdsViewFactory

class UnityAdsInterstitialAdapter : MediatedInterstitialAdapter {

    private val adapterInfoProvider: UnityAdsAdapterInfoProvider
    private val errorFactory: UnityAdsErrorFactory
    private val initializer: UnityAdsInitializer

    private val privacyConfigurator: UnityAdsPrivacyConfigurator
    private val viewFactory: UnityAdsViewFactory

    /**
     * Replaced only inside the initialization callback; null before the first completed
     * initialization and after onInvalidate.
     */
    private var loader: UnityAdsLoader? = null
    /**
     * Reset to false by each load that passes validation and set to true by onInvalidate; only the
     * initialization callback reads it.
     */
    private var invalidated = false
    /**
     * Assigned as soon as placement params are parsed, before validation, so it can hold a value
     * even for a request that then fails.
     */
    private var placementId: String? = null

    public constructor() : this(
        adapterInfoProvider = UnityAdsAdapterInfoProvider(),
        errorFactory = UnityAdsErrorFactory(),
        initializerController = UnityAdsDependencies.provideInitializerController(),
        privacySettingsConfigurator = UnityAdsDependencies.providePrivacySettingsConfigurator(),
        viewFactory = UnityAdsDependencies.provideViewFactory(),
    )

    internal constructor(
        adapterInfoProvider: UnityAdsAdapterInfoProvider,
        errorFactory: UnityAdsErrorFactory,
        initializerController: UnityAdsInitializer,
        privacySettingsConfigurator: UnityAdsPrivacyConfigurator,
        viewFactory: UnityAdsViewFactory
    ) {
        this.adapterInfoProvider = adapterInfoProvider
        this.errorFactory = errorFactory
        this.initializer = initializerController
        this.privacyConfigurator = privacySettingsConfigurator
        this.viewFactory = viewFactory
    }

    override fun getAdObject(): MediatedAdObject? {
        // The placement id string itself serves as the ad object and as its ad unit id; this is
        // null until a load has parsed one.
        return placementId?.let {
            MediatedAdObject(
                it,
                MediatedAdObjectInfo.Builder()
                    .setAdUnitId(placementId)
                    .build(),
            )
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return adapterInfoProvider.provideAdapterInfo()
    }

    override fun isLoaded(): Boolean {
        // Comparing with true turns a null loader into false.
        return loader?.isLoaded() == true
    }

    override fun loadInterstitial(
        context: Context,
        listener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        try {
            val extrasParser = UnityAdsExtrasParser(localExtras, serverExtras)
            val placementParams = extrasParser
                .placementParams()
                .also {
                    placementId = it.placementId()
                }

            val appId = placementParams.appId()
            // This local shadows the field, and the callback below captures the local. That local
            // is non-empty once the check passes.
            val placementId = placementParams.placementId()
            val testMode = extrasParser.isTestMode()

            // Empty strings count as missing for both app id and placement id.
            if (appId.isNullOrEmpty() || placementId.isNullOrEmpty()) {
                // Example: appId "" with placement id "p" makes isNullOrEmpty true, so code 2 is
                // reported. Privacy is then not configured and initialize is not called.
                listener.onInterstitialFailedToLoad(
                    MediatedAdRequestError(
                        2,
                        "Invalid ad request parameters"
                    )
                )
                return
            }

            // Privacy settings are applied on every valid load, before initialization starts.
            privacyConfigurator.configure(
                context,
                extrasParser.privacyPolicy(),
                extrasParser.gdprApplies(),
            )

            // Cleared here so that a load issued after an earlier onInvalidate can still create
            // its loader when initialization completes.
            invalidated = false
            initializer.initialize(
                context,
                appId,
                testMode,
                object : UnityAdsInitializer.UnityAdsInitializationListener {
                    override fun onInitializationComplete() {
                        // The loader exists only after initialization completes. Until then
                        // isLoaded is false and showInterstitial does nothing. None is created
                        // if onInvalidate has run since the load.
                        if (invalidated) return
                        viewFactory.createInterstitial().also {
                            // A loader from an earlier completed load is destroyed before the new
                            // one replaces it, so the field holds one at a time.
                            loader?.destroy()
                            loader = it
                        }.load(
                            UnityAdsLoader.LoadParams(placementId),
                            UnityAdsLoadListener(errorFactory, listener),
                        )
                    }

                    override fun onInitializationFailed(errorMessage: String?) {
                        // Failure is reported with code 1 and the given message, or a fixed text
                        // when it is null; no loader is created.
                        listener.onInterstitialFailedToLoad(
                            MediatedAdRequestError(
                                1,
                                errorMessage ?: "Unknown reason"
                            )
                        )
                    }
                }
            )
        } catch (error: Throwable) {
            // Exceptions from parsing, privacy setup or starting initialization use code 2, the
            // same code as invalid parameters.
            listener.onInterstitialFailedToLoad(
                MediatedAdRequestError(
                    2,
                    error.message ?: "Unknown reason"
                ),
            )
        }
    }

    override fun onInvalidate() {
        // Dropping the loader makes isLoaded false and showInterstitial a no-op. placementId is
        // kept, so getAdObject still returns it.
        loader?.destroy()
        loader = null
        invalidated = true
    }

    override fun showInterstitial(activity: Activity) {
        // Does nothing until a loader exists; whether it has loaded is left to the loader.
        loader?.show(activity)
    }
}
