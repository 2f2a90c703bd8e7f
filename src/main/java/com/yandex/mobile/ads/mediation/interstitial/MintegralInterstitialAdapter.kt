/*
 * Adapts Mintegral interstitials to the mediated interstitial contract. loadInterstitial parses
 * the extras and records the ad unit info; if that info is absent, it fails at once. Otherwise it
 * starts SDK initialization with a MintegralInterstitialLoadCallback that carries this adapter,
 * the ids, the bid markup and the listeners, and it keeps the Closeable that initialize returns as
 * loadTask. errorFactory, viewFactory and ad are internal, so code holding this adapter, such as
 * that callback, can reach them. onInvalidate tears down both the ad and the pending task, and
 * bidder tokens come from a separate token loader.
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
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdUnitInfo
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdapterInfoProvider
import com.yandex.mobile.ads.mediation.mintegral.MintegralBidderTokenLoader
import com.yandex.mobile.ads.mediation.mintegral.MintegralComponentFactory
import com.yandex.mobile.ads.mediation.mintegral.MintegralErrorFactory
import com.yandex.mobile.ads.mediation.mintegral.MintegralInitializer
import com.yandex.mobile.ads.mediation.mintegral.MintegralInterstitialAd
import com.yandex.mobile.ads.mediation.mintegral.MintegralInterstitialListener
import com.yandex.mobile.ads.mediation.mintegral.MintegralRequestParser
import com.yandex.mobile.ads.mediation.mintegral.MintegralViewFactory
import java.io.Closeable

/**
 * Mediation adapter for Mintegral interstitial ads.
 *
 * @param errorFactory Factory to create the ads error with description.
 * @param adapterInfoProvider Adapter version provider.
 * @param initializer Interstitial ad initializer.
 * @param bidderTokenLoaderController Mintegral bidder token loader
 * @param viewFactory Mintegral ad view factory
 */
class MintegralInterstitialAdapter internal constructor(
    internal val errorFactory: MintegralErrorFactory = MintegralErrorFactory(),
    private val adapterInfoProvider: MintegralAdapterInfoProvider = MintegralAdapterInfoProvider(),
    private val initializer: MintegralInitializer = MintegralComponentFactory.initializer(),
    private val bidderTokenLoaderController: MintegralBidderTokenLoader =
        MintegralBidderTokenLoader(MintegralComponentFactory.sdkSettings()),
    internal val viewFactory: MintegralViewFactory = MintegralComponentFactory.viewFactory(),
) : MediatedInterstitialAdapter(), MediatedBidderTokenLoader {

    /**
     * Null until the ad field holds an ad object. The ad unit id comes from the params of the last
     * loadInterstitial; unlike the ad object, they are not cleared by onInvalidate.
     */
    override fun getAdObject(): MediatedAdObject? =
        ad?.ad?.let { ad ->
            MediatedAdObject(
                adObject = ad,
                adObjectInfo = MediatedAdObjectInfo.Builder().setAdUnitId(adUnitParams?.adUnitId()).build(),
            )
        }

    /**
     * Built on each call from fixed literals for the adapter version, SDK version and network
     * name.
     */
    override fun getAdapterInfo(): MediatedAdapterInfo =
        MediatedAdapterInfo.Builder()
            .setAdapterVersion("16.8.61.5")
            .setNetworkSdkVersion("MAL_16.8.61")
            .setNetworkName("mintegral")
            .build()

    /**
     * False whenever no ad is stored, including after onInvalidate.
     */
    override fun isLoaded(): Boolean = ad?.isLoaded ?: false

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // The extras are not forwarded, and bannerSize is null because interstitials have no
        // banner size.
        bidderTokenLoaderController.loadBidderToken(
            context = context,
            listener = listener,
            bannerSize = null,
        )
    }

    override fun loadInterstitial(
        context: Context,
        listener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        // Built outside the try block, so an exception thrown while constructing the parser
        // reaches the caller instead of the listener.
        val request = MintegralRequestParser(localExtras, serverExtras)
        try {
            // This also overwrites adUnitParams with null when the ad unit is missing, so an
            // earlier request's params do not outlive a failed one.
            val adUnit = request.adUnitInfo().also { this.adUnitParams = it }
            val bidResponse = request.adMarkup()
            val isChildDirected = request.isChildDirected()

            // A missing ad unit fails the load as invalid parameters, and initialization is never
            // started.
            if (adUnit == null) {
                listener.onInterstitialFailedToLoad(errorFactory.createInvalidParametersError())
                return
            }

            val interstitialAdListener = MintegralInterstitialListener(
                mediatedListener = listener,
                errorFactory = errorFactory,
            )
            // The ids are read up front so that the callback receives plain values rather than the
            // parser.
            val placementId = adUnit.placementId()
            val adUnitId = adUnit.adUnitId()
            // Initialization runs before any ad is requested; the callback continues the load with
            // the placement id, ad unit id and bid markup. The returned Closeable is kept so
            // onInvalidate can close it.
            loadTask = initializer.initialize(
                listener = MintegralInterstitialLoadCallback(
                    adapter = this,
                    context = context,
                    placementId = placementId,
                    adUnitId = adUnitId,
                    bidResponse = bidResponse,
                    interstitialAdListener = interstitialAdListener,
                    mediatedListener = listener,
                ),
                appId = adUnit.appId(),
                appKey = adUnit.appKey(),
                isChildDirected = isChildDirected,
                context = context,
            )

        } catch (error: Throwable) {
            // Any throwable from parsing or starting initialization becomes a load failure with
            // code 2; a null message falls back to a fixed description.
            val adError = MediatedAdRequestError(
                errorCode = 2,
                description = error.message ?: "Failed to load ad",
            )
            listener.onInterstitialFailedToLoad(adError)
        }
    }

    /**
     * The ad is destroyed and cleared before the task is closed. Closing never throws.
     */
    override fun onInvalidate() {
        ad?.destroy()
        ad = null
        loadTask?.close()
        loadTask = null
    }

    override fun showInterstitial(activity: Activity) {
        // Shows without using the activity; does nothing when no ad is stored.
        ad?.show()
    }

    /**
     * Written as null here only by onInvalidate; internal visibility lets code holding this
     * adapter store the loaded ad.
     */
    internal var ad: MintegralInterstitialAd? = null
    /**
     * Handle returned by the initializer, kept only so onInvalidate can close it.
     */
    private var loadTask: Closeable? = null
    /**
     * Ad unit info from the latest request, read by getAdObject for the ad unit id.
     */
    private var adUnitParams: MintegralAdUnitInfo? = null

}
