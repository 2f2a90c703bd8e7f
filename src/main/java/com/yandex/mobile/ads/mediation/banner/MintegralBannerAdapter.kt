/*
 * Adapts a mediation banner request to the Mintegral SDK. loadBanner parses the extras, picks an
 * ad size and starts SDK initialization with a MintegralBannerLoadCallback that carries this
 * adapter and the request data. getAdObject reads bannerWrapper, which this class only ever
 * clears, so the banner appears there only once the wrapper is assigned from outside the class.
 * loadBidderToken sizes a token request from the "width" and "height" extras, and onInvalidate
 * closes the initialization handle and destroys the wrapper.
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
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdSizeConfigurator
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdUnitInfo
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdapterInfoProvider
import com.yandex.mobile.ads.mediation.mintegral.MintegralBannerSizeUtils
import com.yandex.mobile.ads.mediation.mintegral.MintegralBannerWrapper
import com.yandex.mobile.ads.mediation.mintegral.MintegralBidderTokenLoader
import com.yandex.mobile.ads.mediation.mintegral.MintegralComponentFactory
import com.yandex.mobile.ads.mediation.mintegral.MintegralErrorFactory
import com.yandex.mobile.ads.mediation.mintegral.MintegralInitializer
import com.yandex.mobile.ads.mediation.mintegral.MintegralRequestParser
import com.yandex.mobile.ads.mediation.mintegral.MintegralViewFactory
import java.io.Closeable

/**
 * The internal constructor takes every collaborator as a parameter, so each can be supplied
 * directly; the public no-argument constructor wires the defaults.
 */
class MintegralBannerAdapter internal constructor(
    internal val errorFactory: MintegralErrorFactory,
    private val adapterInfoProvider: MintegralAdapterInfoProvider,
    private val bidderTokenLoader: MintegralBidderTokenLoader,
    internal val bannerSizeUtils: MintegralBannerSizeUtils,
    private val adSizeConfigurator: MintegralAdSizeConfigurator,
    private val initializer: MintegralInitializer,
    internal val viewFactory: MintegralViewFactory,
) : MediatedBannerAdapter(), MediatedBidderTokenLoader {

    /**
     * Holds the handle returned by initializer.initialize; onInvalidate closes it and sets it to
     * null.
     */
    private var loadCancelable: Closeable? = null
    /**
     * Read by getAdObject and destroyed by onInvalidate; it is assigned from outside this class
     * through its internal setter.
     */
    internal var bannerWrapper: MintegralBannerWrapper? = null
    /**
     * Replaced on every loadBanner with the parsed ad unit info, even when that is null, so
     * getAdObject reports the id of the latest request.
     */
    private var adUnitParams: MintegralAdUnitInfo? = null

    /**
     * Builds one MintegralBannerSizeUtils and hands it to the private constructor, because a
     * parameter is the only way to give the same instance to both fields.
     */
    @Suppress("UNUSED")
    constructor() : this(MintegralBannerSizeUtils())

    // The same size utils instance is shared with the ad size configurator
    private constructor(bannerSizeUtils: MintegralBannerSizeUtils) : this(
        errorFactory = MintegralErrorFactory(),
        adapterInfoProvider = MintegralAdapterInfoProvider(),
        bidderTokenLoader = MintegralBidderTokenLoader(
            MintegralComponentFactory.sdkSettings(),
        ),
        bannerSizeUtils = bannerSizeUtils,
        adSizeConfigurator = MintegralAdSizeConfigurator(bannerSizeUtils),
        initializer = MintegralComponentFactory.initializer(),
        viewFactory = MintegralComponentFactory.viewFactory()
    )

    /**
     * Returns null while there is no wrapper or the wrapper has no view; the ad unit id may be
     * null if the last parse found none.
     */
    override fun getAdObject(): MediatedAdObject? = bannerWrapper?.bannerView()?.let { banner ->
        MediatedAdObject(banner, MediatedAdObjectInfo.Builder().setAdUnitId(adUnitParams?.adUnitId()).build())
    }

    override fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion("16.8.61.5")
        .setNetworkSdkVersion("MAL_16.8.61")
        .setNetworkName("mintegral")
        .build()

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapter.MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        // Parsing and ad size creation run before the try block, so an exception thrown here
        // reaches the caller instead of the listener.
        val loadParams = MintegralRequestParser(localExtras, serverExtras)
        val width = loadParams.width()
        val height = loadParams.height()
        val fallbackWidth = loadParams.fallbackWidth()
        val fallbackHeight = loadParams.fallbackHeight()
        // The fallback size is used unless both width and height are present
        val adSize = if (width != null && height != null) {
            adSizeConfigurator.createAdSize(width = width, height = height)
        } else {
            // For example, width 320 with no height uses the fallback pair; createAdSize may still
            // return null, and that leads to the invalid-parameters error below.
            adSizeConfigurator.createAdSize(width = fallbackWidth, height = fallbackHeight)
        }

        try {
            // The ids are stored before validation, so a failed request still replaces the
            // previous ad unit info.
            val adUnitInfo = loadParams.adUnitInfo().also { adUnitParams = it }
            val adMarkup = loadParams.adMarkup()

            // Initialization starts only when both the ad unit info and the size exist; otherwise
            // the listener gets the invalid-parameters error.
            if (adUnitInfo != null && adSize != null) {
                val placementId = adUnitInfo.placementId()
                val adUnitId = adUnitInfo.adUnitId()

                // The returned Closeable is kept so onInvalidate can cancel; the callback holds
                // the size, context, ids and markup it needs once initialization reports back.
                loadCancelable = initializer.initialize(
                    context = context,
                    appId = adUnitInfo.appId(),
                    appKey = adUnitInfo.appKey(),
                    isChildDirected = loadParams.isChildDirected(),
                    listener = MintegralBannerLoadCallback(
                        adapter = this,
                        banner = adSize,
                        context = context,
                        placementId = placementId,
                        adUnitId = adUnitId,
                        adMarkup = adMarkup,
                        listener = mediatedBannerAdapterListener,
                    )
                )
            } else {
                val error = errorFactory.createInvalidParametersError()
                mediatedBannerAdapterListener.onAdFailedToLoad(error)
            }
        } catch (e: Throwable) {
            // Any throwable from reading the ids or from initialization is reported as error
            // code 2, with a default message when it has none.
            val error = MediatedAdRequestError(2, e.message ?: "Failed to load ad")
            mediatedBannerAdapterListener.onAdFailedToLoad(error)
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // A missing or non-numeric value such as "abc" becomes null before it reaches
        // createAdSize, while "320" becomes 320.
        val adSize = adSizeConfigurator.createAdSize(
            width = extras["width"]?.toIntOrNull(),
            height = extras["height"]?.toIntOrNull(),
        )

        if (adSize != null) {
            val bannerSize = MediatedBannerSize(adSize.width(), adSize.height())
            bidderTokenLoader.loadBidderToken(context, listener, bannerSize)
        } else {
            val error = "Invalid ad request parameters"
            listener.onBidderTokenFailedToLoad(error)
        }
    }

    override fun onInvalidate() {
        // Setting the fields to null after release makes a second onInvalidate call do nothing.
        loadCancelable?.close()
        loadCancelable = null
        bannerWrapper?.destroy()
        bannerWrapper = null
    }
}
