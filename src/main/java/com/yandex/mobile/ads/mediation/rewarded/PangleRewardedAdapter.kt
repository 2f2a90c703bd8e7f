/*
 * Adapts Pangle rewarded ads to the mediation rewarded-adapter contract and also answers
 * bidder-token requests. A load parses the extras into an ad unit and may mark the request
 * child-directed on the global PAGConfig. It then hands a PangleRewardedLoader, which receives
 * this adapter, to the shared initializer as its callback, and keeps that loader so onInvalidate
 * can cancel it. This class only ever clears rewardedAdWrapper, so its value comes from outside
 * the class. getAdObject, isLoaded and showRewardedAd all read that wrapper.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context

import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.pangle.PangleAdLoader
import com.yandex.mobile.ads.mediation.pangle.PangleAdUnit
import com.yandex.mobile.ads.mediation.pangle.PangleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.pangle.PangleBidderTokenProvider
import com.yandex.mobile.ads.mediation.pangle.PangleConfigParams
import com.yandex.mobile.ads.mediation.pangle.PangleErrorFactory
import com.yandex.mobile.ads.mediation.pangle.PangleExtrasParser
import com.yandex.mobile.ads.mediation.pangle.PangleFactories
import com.yandex.mobile.ads.mediation.pangle.PangleInitializer
import com.yandex.mobile.ads.mediation.pangle.PangleRewardedAdWrapper
import com.yandex.mobile.ads.mediation.pangle.PangleRewardedListener
import com.yandex.mobile.ads.mediation.pangle.PangleViewFactory

/**
 * Every collaborator is injected here. The public no-argument constructor reaches this one through
 * two private constructors that build the pieces from PangleFactories.
 */
internal class PangleRewardedAdapter internal constructor(
    internal val errorFactory: PangleErrorFactory,
    private val infoProvider: PangleAdapterInfoProvider,
    private val bidderTokenProvider: PangleBidderTokenProvider,
    private val initializer: PangleInitializer,
    internal val viewFactory: PangleViewFactory
) : MediatedRewardedAdapter(), MediatedBidderTokenLoader {

    /**
     * Assigned on every load before the null check, so a request whose ad unit fails to parse also
     * clears the previous unit.
     */
    private var mediationData: PangleAdUnit? = null
    /**
     * Nothing in this class sets a non-null value; onInvalidate destroys it and resets it to null.
     */
    internal var rewardedAdWrapper: PangleRewardedAdWrapper? = null
    /**
     * Loader of the latest accepted request, stored after initialize is called so onInvalidate can
     * pass the same instance to initializer.cancel.
     */
    private var rewardedLoader: PangleRewardedLoader? = null

    /**
     * Config params and the ad loader both come from PangleFactories.
     */
    constructor() : this(
        configParams = PangleFactories.provideConfigParams(),
        loader = PangleFactories.provideAdLoader()
    )

    /**
     * Wraps the config in a new PangleInitializer before delegating.
     */
    private constructor(
        configParams: PangleConfigParams,
        loader: PangleAdLoader
    ) : this(
        initializer = PangleInitializer(configParams),
        loader = loader
    )

    // The same initializer instance is shared with the bidder token provider
    private constructor(
        initializer: PangleInitializer,
        loader: PangleAdLoader
    ) : this(
        errorFactory = PangleErrorFactory(),
        infoProvider = PangleAdapterInfoProvider(),
        bidderTokenProvider = PangleBidderTokenProvider(
            initializer = initializer,
            loader = loader
        ),
        initializer = initializer,
        viewFactory = PangleFactories.provideViewFactory()
    )

    /**
     * Returns null until the wrapper yields an ad; the ad unit id in the info may itself be null
     * if the last parse produced no unit.
     */
    override fun getAdObject(): MediatedAdObject? {
        val rewardedAd = rewardedAdWrapper?.getRewardedAd()
        val adUnitId = mediationData?.adUnitId
        return if (rewardedAd != null) {
            MediatedAdObject(
                adObject = rewardedAd,
                adObjectInfo = MediatedAdObjectInfo.Builder()
                    .setAdUnitId(adUnitId)
                    .build()
            )
        } else {
            null
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo = infoProvider.getAdapterInfo()

    /**
     * A missing wrapper counts as not loaded.
     */
    override fun isLoaded(): Boolean = rewardedAdWrapper?.isLoaded() ?: false

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // Passes the extras through unchanged to the provider, which was built with the same
        // initializer used for ad loads.
        bidderTokenProvider.loadBidderToken(
            context = context,
            extras = extras,
            listener = listener
        )
    }

    @Suppress("DEPRECATION")
    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        // Built outside the try block, so an exception from this constructor reaches the caller
        // instead of the listener.
        val paramsParser = PangleExtrasParser(localExtras, serverExtras)

        try {
            val mediationData = paramsParser.parseAdUnit()
            this.mediationData = mediationData
            if (mediationData != null) {
                // parseChildDirected can return null; only an explicit true changes PAGConfig.
                // False or null leave whatever status an earlier request set.
                if (paramsParser.parseChildDirected() == true) {
                    PAGConfig.setChildDirected(STATUS_CHILD_DIRECTED)
                }

                val pangleRewardedListener = PangleRewardedListener(
                    rewardedAdapterListener = mediatedRewardedAdapterListener,
                    errorFactory = errorFactory,
                )

                val userConsent = paramsParser.parseUserConsent()
                val adMarkup = paramsParser.parseAdMarkup()
                val adUnitId = mediationData.adUnitId
                val rewardedLoader = PangleRewardedLoader(
                    adapter = this,
                    context = context,
                    adUnitId = adUnitId,
                    jsonString = adMarkup,
                    pangleRewardedListener = pangleRewardedListener,
                    rewardedAdapterListener = mediatedRewardedAdapterListener
                )
                // Loading happens only through the callback: the initializer invokes
                // rewardedLoader once initialization for this app id and consent finishes.
                initializer.initialize(
                    appId = mediationData.appId,
                    userConsent = userConsent,
                    context = context,
                    callback = rewardedLoader
                )
                this.rewardedLoader = rewardedLoader
            } else {
                // With no ad unit, nothing is initialized and the listener gets error code 2 with
                // a fixed message.
                val adRequestError = MediatedAdRequestError(2, "Invalid ad request parameters")
                mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(adRequestError)
            }
        } catch (e: Throwable) {
            // Any throwable from parsing, configuration or initialize becomes error code 1, with
            // "Unknown reason" when the message is null.
            val adRequestError = MediatedAdRequestError(1, e.message ?: "Unknown reason")
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(adRequestError)
        }
    }

    /**
     * Does nothing if no wrapper has been set.
     */
    override fun showRewardedAd(activity: Activity) {
        rewardedAdWrapper?.show(activity)
    }

    /**
     * Cancels the pending initializer callback before the wrapper is destroyed and both fields are
     * cleared; mediationData is kept.
     */
    override fun onInvalidate() {
        rewardedLoader?.let {
            initializer.cancel(it)
        }
        rewardedLoader = null
        rewardedAdWrapper?.destroy()
        rewardedAdWrapper = null
    }

    private companion object {
        /**
         * Value passed to PAGConfig.setChildDirected when the extras mark the request as
         * child-directed.
         */
        private const val STATUS_CHILD_DIRECTED = 1
    }
}
