/*
 * Adapts Unity Ads rewarded ads to the mediation rewarded-adapter contract, without bidder tokens.
 * A load parses placement params, records the placement id and applies privacy settings. It then
 * starts SDK initialization with the game id and test-mode flag. On completion, a fresh wrapper
 * from viewFactory loads the placement and reports through a UnityRewardedListener. The
 * invalidated flag links load and onInvalidate: it is cleared by each valid load, set by
 * invalidation, and checked in the completion callback. getAdObject exposes the placement id
 * string rather than an SDK ad.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.unityads.UnityAdsAdapterInfoProvider
import com.yandex.mobile.ads.mediation.unityads.UnityAdsDependencies
import com.yandex.mobile.ads.mediation.unityads.UnityAdsErrorFactory
import com.yandex.mobile.ads.mediation.unityads.UnityAdsExtrasParser
import com.yandex.mobile.ads.mediation.unityads.UnityAdsInitializer
import com.yandex.mobile.ads.mediation.unityads.UnityAdsPrivacyConfigurator
import com.yandex.mobile.ads.mediation.unityads.UnityRewardedAdLoaderFactory
import com.yandex.mobile.ads.mediation.unityads.UnityRewardedAdWrapper
import com.yandex.mobile.ads.mediation.unityads.UnityRewardedListener

/**
 * All collaborators are injected; the no-argument constructor takes them from
 * UnityAdsDependencies.
 */
internal class UnityAdsRewardedAdapter internal constructor(
    private val adapterInfoProvider: UnityAdsAdapterInfoProvider,
    private val errorFactory: UnityAdsErrorFactory,
    private val initializerController: UnityAdsInitializer,
    private val privacySettingsConfigurator: UnityAdsPrivacyConfigurator,
    private val viewFactory: UnityRewardedAdLoaderFactory
) : MediatedRewardedAdapter() {

    /**
     * Holds the placement id, assigned before the ids are validated. For example, placement "p"
     * with an empty game id fails with code 2, yet getAdObject still returns an object for "p".
     */
    private var adUnitId: String? = null

    private var rewardedAdWrapper: UnityRewardedAdWrapper? = null
    /**
     * Guards the initialization callback so that a completion arriving after onInvalidate creates
     * no wrapper.
     */
    private var invalidated = false

    constructor() : this(
        adapterInfoProvider = UnityAdsAdapterInfoProvider(),
        errorFactory = UnityAdsErrorFactory(),
        initializerController = UnityAdsDependencies.provideInitializerController(),
        privacySettingsConfigurator = UnityAdsDependencies.providePrivacySettingsConfigurator(),
        viewFactory = UnityAdsDependencies.provideViewFactory()
    )

    override fun getAdObject(): MediatedAdObject? {
        // Builds the object from the placement id alone, whether or not an ad has loaded; it is
        // null only while no placement id has been parsed.
        return adUnitId?.let { id ->
            MediatedAdObject(
                adObject = id,
                adObjectInfo = MediatedAdObjectInfo.Builder()
                    .setAdUnitId(adUnitId)
                    .build()
            )
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo = adapterInfoProvider.provideAdapterInfo()

    /**
     * The comparison with true turns a missing wrapper into false.
     */
    override fun isLoaded(): Boolean = rewardedAdWrapper?.isLoaded() == true

    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            // Parsing happens inside the try block, so malformed extras are reported to the
            // listener as code 2.
            val extrasParser = UnityAdsExtrasParser(localExtras, serverExtras)
            val adUnitInfo = extrasParser.placementParams()
            val adUnitId = adUnitInfo.placementId()
            this.adUnitId = adUnitId
            val gameId = adUnitInfo.appId()
            val placementId = adUnitInfo.placementId()
            val testMode = extrasParser.isTestMode()
            // Both ids must be non-null and non-empty. Otherwise no privacy settings or
            // initialization happen and code 2 is reported.
            if (!gameId.isNullOrEmpty() && !placementId.isNullOrEmpty()) {
                // Privacy settings are applied before initialization on every valid request.
                privacySettingsConfigurator.configure(
                    context,
                    extrasParser.privacyPolicy(),
                    extrasParser.gdprApplies()
                )
                // Cleared here so a load issued after an earlier onInvalidate can complete.
                invalidated = false
                initializerController.initialize(
                    context,
                    gameId,
                    testMode,
                    object : UnityAdsInitializer.UnityAdsInitializationListener {
                        override fun onInitializationComplete() {
                            // Each completed initialization creates a fresh wrapper, destroys the
                            // previous one and stores the new one before loading into it, unless
                            // onInvalidate has run since the load.
                            if (invalidated) return
                            viewFactory.create()
                                .also {
                                    rewardedAdWrapper?.destroy()
                                    rewardedAdWrapper = it
                                }
                                .load(
                                    UnityRewardedAdWrapper.UnityAdLoadRequest(placementId),
                                    UnityRewardedListener(
                                        errorFactory = errorFactory,
                                        rewardedAdapterListener = mediatedRewardedAdapterListener
                                    )
                                )
                        }

                        // Reported with code 1, or "Unknown reason" for a null message, whether or
                        // not onInvalidate has run.
                        override fun onInitializationFailed(message: String?) {
                            val error = MediatedAdRequestError(1, message ?: "Unknown reason")
                            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(error)
                        }
                    }
                )
            } else {
                val adRequestError = MediatedAdRequestError(2, "Invalid ad request parameters")
                mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(adRequestError)
            }
        } catch (e: Throwable) {
            // Any throwable in the synchronous part of the load becomes code 2 with its message or
            // "Unknown reason".
            val error = MediatedAdRequestError(2, e.message ?: "Unknown reason")
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(error)
        }
    }

    /**
     * Does nothing until an initialization completion has created a wrapper.
     */
    override fun showRewardedAd(activity: Activity) {
        rewardedAdWrapper?.show(activity)
    }

    /**
     * Destroys and clears the wrapper, then sets the flag so a pending completion callback returns
     * early. adUnitId is kept, so getAdObject still answers.
     */
    override fun onInvalidate() {
        rewardedAdWrapper?.destroy()
        rewardedAdWrapper = null
        invalidated = true
    }
}
