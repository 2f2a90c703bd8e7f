/*
 * Loads and shows LevelPlay rewarded ads through IronSource and can also prefetch one. Each load
 * parses the extras, applies privacy and user settings and stores the instance id as adUnitId. It
 * then creates a fresh IronSourceRewardedAdHandler and, once the initializer calls back for the
 * app key, asks the rewarded controller to load into that handler. prefetchAd reuses the same load
 * path with a default listener, after storing a prefetch callback that the next handler picks up.
 * Availability comes from the controller, while showing and getAdObject depend on the stored
 * adUnitId.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context
import com.ironsource.mediationsdk.IronSource
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetchListener
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetcher
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.ironsource.IronSourceAdapterHelper
import com.yandex.mobile.ads.mediation.ironsource.IronSourceAdapterInfoProvider
import com.yandex.mobile.ads.mediation.ironsource.IronSourceComponentFactory
import com.yandex.mobile.ads.mediation.ironsource.IronSourceErrorFactory
import com.yandex.mobile.ads.mediation.ironsource.IronSourceInitializer
import com.yandex.mobile.ads.mediation.ironsource.IronSourcePrefetchCallback
import com.yandex.mobile.ads.mediation.ironsource.IronSourcePrivacyConfigurator
import com.yandex.mobile.ads.mediation.ironsource.IronSourceRequestParser
import com.yandex.mobile.ads.mediation.ironsource.IronSourceRewardedAdHandler
import com.yandex.mobile.ads.mediation.ironsource.IronSourceRewardedController
import com.yandex.mobile.ads.mediation.ironsource.IronSourceRewardedListener

/**
 * Adapter that loads LevelPlay rewarded ads.
 */
class LevelPlayRewardedAdapter(
    private val errorFactory: IronSourceErrorFactory = IronSourceErrorFactory(),
    private val initializer: IronSourceInitializer = IronSourceComponentFactory.initializer(),
    private val adapterInfoProvider: IronSourceAdapterInfoProvider = IronSourceAdapterInfoProvider(),
    private val privacySettingsConfigurator: IronSourcePrivacyConfigurator =
        IronSourceComponentFactory.privacySettingsConfigurator(),
    private val levelPlayRewardedController: IronSourceRewardedController =
        IronSourceComponentFactory.rewardedController(),
) : MediatedRewardedAdapter(),
    MediatedAdapterPrefetcher {

    /**
     * Created by each load with that load's listener and the prefetch callback, and cleared by
     * onInvalidate.
     */
    private var rewardedAd: IronSourceRewardedAdHandler? = null
    /**
     * Set only by prefetchAd and read whenever a handler is built. A later ordinary load therefore
     * still carries a callback left by an earlier prefetch, until onInvalidate clears it.
     */
    private var prefetchCallback: IronSourcePrefetchCallback? = null
    /**
     * Instance id from the last load with valid rewarded info. onInvalidate does not clear it.
     */
    private var adUnitId: String? = null

    /**
     * Looks up placement info from IronSource by the stored id. Returns null both before any valid
     * load and when the SDK has no info for that id.
     */
    override fun getAdObject(): MediatedAdObject? {
        val adUnitId = adUnitId
        if (adUnitId != null) {
            val info = IronSource.getRewardedVideoPlacementInfo(adUnitId)
            if (info != null) {
                return MediatedAdObject(
                    info,
                    MediatedAdObjectInfo.Builder()
                        .setAdUnitId(adUnitId)
                        .build()
                )
            }
        }
        return null
    }

    override fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion("8.5.0.2")
        .setNetworkName("levelplay")
        .setNetworkSdkVersion("8.5.0.2")
        .build()

    /**
     * Asks the controller, not the handler, so the answer does not depend on rewardedAd being set.
     */
    override fun isLoaded(): Boolean {
        return levelPlayRewardedController.isAdAvailable
    }

    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val request = IronSourceRequestParser(localExtras, serverExtras)
            val info = request.rewardedInfo()
            // Privacy settings are applied even when rewarded info is missing and the load then
            // fails.
            privacySettingsConfigurator.configure(context, request.privacySettings(), request.userIdentifier())
            if (info != null) {
                val appKey = info.appKey
                val instanceId = info.instanceId
                // Stored before initialization finishes, so getAdObject and showRewardedAd can use
                // it as soon as this method returns.
                adUnitId = instanceId

                // The handler captures the host listener and whatever prefetchCallback holds at
                // this moment.
                rewardedAd = IronSourceRewardedAdHandler(mediatedRewardedAdapterListener, errorFactory, prefetchCallback)

                // The callback reads rewardedAd again instead of capturing the handler. If
                // onInvalidate cleared it before initialization finished, no load starts; if a
                // later load replaced it, the newer handler is loaded.
                initializer.initialize(context, appKey) {
                    val handler = rewardedAd
                    if (handler != null) {
                        levelPlayRewardedController.load(
                            handler,
                            instanceId,
                        )
                    }
                }
            } else {
                // Missing rewarded info fails the load at once, without initializing the SDK.
                mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                    errorFactory.createError("IronSource SDK requires appKey/instanceId parameter to initialize")
                )
            }
        } catch (e: Throwable) {
            // Any exception, including one from the parser or privacy setup, is reported as a
            // failure built from the exception message, which may be null.
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                errorFactory.createError(e.message)
            )
        }
    }

    /**
     * Releases the current handler through the controller, passing null if there is none, then
     * drops the handler and the prefetch callback. adUnitId stays set.
     */
    override fun onInvalidate() {
        levelPlayRewardedController.release(rewardedAd)
        rewardedAd = null
        prefetchCallback = null
    }

    override fun prefetchAd(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedAdapterPrefetchListener
    ) {
        // This must come before the load, which hands it to the handler it creates.
        prefetchCallback = IronSourcePrefetchCallback(listener, IronSourceAdapterHelper())
        // Uses IronSourceRewardedListener as the host listener and passes the prefetch extras as
        // server extras, with no local extras.
        loadRewardedAd(context, IronSourceRewardedListener(), emptyMap<String, Any>(), extras)
    }

    /**
     * Shows only when both a stored instance id and a handler exist; otherwise the call is
     * ignored.
     */
    override fun showRewardedAd(activity: Activity) {
        val adUnitId = adUnitId
        if (adUnitId != null) {
            rewardedAd?.let {
                levelPlayRewardedController.show(activity, adUnitId, it)
            }
        }
    }

    override fun getShouldTrackImpressionAutomatically(): Boolean {
        return false
    }
}
