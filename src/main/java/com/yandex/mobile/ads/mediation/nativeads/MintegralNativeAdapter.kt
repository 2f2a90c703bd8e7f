/*
 * Loads Mintegral native ads for the mediation framework and provides bidder tokens. loadAd parses
 * the extras into an ad unit and then asks the initializer to start the SDK, handing it a
 * MintegralAdLoadCallback that holds this adapter; the loading continues from there. The Closeable
 * returned by initialize is kept so onInvalidate can stop a load that has not yet begun.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdapterInfoProvider
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdUnitInfo
import com.yandex.mobile.ads.mediation.mintegral.MintegralAssetsCreator
import com.yandex.mobile.ads.mediation.mintegral.MintegralBidderTokenLoader
import com.yandex.mobile.ads.mediation.mintegral.MintegralComponentFactory
import com.yandex.mobile.ads.mediation.mintegral.MintegralErrorFactory
import com.yandex.mobile.ads.mediation.mintegral.MintegralInitializer
import com.yandex.mobile.ads.mediation.mintegral.MintegralLoaderFactory
import com.yandex.mobile.ads.mediation.mintegral.MintegralRequestParser
import java.io.Closeable

/**
 * Mediation adapter of Mintegral SDK for Native Ads
 */
class MintegralNativeAdapter internal constructor(
    internal val errorFactory: MintegralErrorFactory,
    private val adapterInfoProvider: MintegralAdapterInfoProvider,
    private val bidderTokenLoader: MintegralBidderTokenLoader,
    internal val mediatedAssetsCreator: MintegralAssetsCreator,
    private val initializer: MintegralInitializer,
    internal val loaderFactory: MintegralLoaderFactory,
): MediatedNativeAdapter(), MediatedBidderTokenLoader {

    /**
     * Default wiring; the token loader and the initializer draw on shared objects from
     * MintegralComponentFactory.
     */
    constructor() : this(
        MintegralErrorFactory(),
        MintegralAdapterInfoProvider(),
        MintegralBidderTokenLoader(MintegralComponentFactory.sdkSettings()),
        MintegralAssetsCreator(),
        MintegralComponentFactory.initializer(),
        MintegralComponentFactory.provideLoaderFactory(),
    )

    /**
     * Read by getAdObject; this file never assigns it, and internal visibility lets same-module
     * code set it.
     */
    internal var adObject: Any? = null
    private var adUnitInfo: MintegralAdUnitInfo? = null

    // Returned by initialize; onInvalidate closes it so a late initialization does not load.
    private var loadCancelable: Closeable? = null

    /**
     * The info object is built even when there is no ad, and the result is null until adObject is
     * set.
     */
    override fun getAdObject(): MediatedAdObject? {
        val adObjectInfo = MediatedAdObjectInfo.Builder()
            .setAdUnitId(adUnitInfo?.adUnitId())
            .build()

        return adObject?.let { MediatedAdObject(it, adObjectInfo) }
    }

    /**
     * Versions here are fixed strings rather than values read from the SDK.
     */
    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("16.8.61.5")
            .setNetworkSdkVersion("MAL_16.8.61")
            .setNetworkName("mintegral")
            .build()
    }

    override fun loadAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        // The parser is created outside the try, so an exception from its constructor propagates
        // to the caller instead of being reported to the listener.
        val requestParser = MintegralRequestParser(localExtras, serverExtras)
        try {
            // Kept on the adapter for getAdObject, including when it is null.
            adUnitInfo = requestParser.adUnitInfo()
            if (adUnitInfo != null) {
                val isChildDirected = requestParser.isChildDirected()
                // The ad markup is what the load callback receives as its bidder token.
                val bidderToken = requestParser.adMarkup()
                val adLoadCallback = MintegralAdLoadCallback(
                    this,
                    context,
                    adUnitInfo!!, // checked above
                    bidderToken,
                    mediatedNativeAdapterListener,
                )
                // The returned handle is the one onInvalidate closes; loadAd called again replaces
                // it without closing the previous one.
                loadCancelable = initializer.initialize(
                    context,
                    adUnitInfo!!.appId(), // checked above
                    adUnitInfo!!.appKey(), // checked above
                    isChildDirected,
                    adLoadCallback,
                )
            } else {
                // A null ad unit means the extras lacked the required values.
                mediatedNativeAdapterListener.onAdFailedToLoad(
                    errorFactory.createInvalidParametersError(),
                )
            }
        } catch (error: Throwable) {
            // Load exceptions are reported with code 2, falling back to "Failed to load ad" when
            // there is no message.
            mediatedNativeAdapterListener.onAdFailedToLoad(
                MediatedAdRequestError(
                    2,
                    error.message ?: "Failed to load ad",
                ),
            )
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // The extras are not passed on; token loading depends only on the context.
        bidderTokenLoader.loadBidderToken(context, listener, null)
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    override fun onInvalidate() {
        loadCancelable?.close()
        loadCancelable = null
    }
}
