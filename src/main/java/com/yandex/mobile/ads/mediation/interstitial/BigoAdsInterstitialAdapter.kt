/*
 * Adapts Bigo interstitial loading to the mediated interstitial contract. loadInterstitial parses
 * the extras, applies privacy settings, checks that an app id and an ad unit id are present, and
 * gets a loader from the factory, destroying any earlier one first. It then starts the load with a
 * BigoInterstitialLoadListener that passes results on to the mediated listener. The stored loader
 * is the state that isLoaded, getAdObject, showInterstitial and onInvalidate all read, and
 * adUnitParams from the last load supplies the ad unit id for the ad object. Bidder token requests
 * go straight to the token controller, whatever the load state.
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
import com.yandex.mobile.ads.mediation.bigoads.AdUnitInfo
import com.yandex.mobile.ads.mediation.bigoads.AdapterInfoProvider
import com.yandex.mobile.ads.mediation.bigoads.BidderTokenLoaderController
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsComponentFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsErrorFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsPrivacyConfigurator
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsRewardedRequest
import com.yandex.mobile.ads.mediation.bigoads.BigoInterstitialAd
import com.yandex.mobile.ads.mediation.bigoads.BigoInterstitialLoadListener
import com.yandex.mobile.ads.mediation.bigoads.BigoInterstitialLoaderFactory

/**
 * Mediation adapter for BigoAds interstitial ads.
 *
 * @param adapterInfoProvider Adapter version provider.
 * @param errorFactory Mediated errors factory.
 * @param viewFactory BigoAds loaders factory.
 * @param dataParserFactory BigoAds request data parser.
 * @param bidderTokenLoaderController Bidder token loader.
 * @param privacyConfigurator BigoAds SDK configurator.
 */
class BigoAdsInterstitialAdapter internal constructor(
    private val adapterInfoProvider: AdapterInfoProvider = AdapterInfoProvider(),
    private val errorFactory: BigoAdsErrorFactory = BigoAdsErrorFactory(),
    private val viewFactory: BigoInterstitialLoaderFactory = BigoAdsComponentFactory.bigoInterstitialLoaderFactory(),
    private val dataParserFactory: BigoAdsRewardedRequest.BigoDataParserFactory =
        BigoAdsRewardedRequest.BigoDataParserFactory(),
    private val bidderTokenLoaderController: BidderTokenLoaderController = BidderTokenLoaderController(
        bigoAdsSdk = BigoAdsComponentFactory.bigoAdsSdk(),
        dataParserFactory = dataParserFactory,
    ),
    private val privacyConfigurator: BigoAdsPrivacyConfigurator = BigoAdsComponentFactory.privacyConfigurator(),
) : MediatedInterstitialAdapter(), MediatedBidderTokenLoader {

    /**
     * Returns null until the current loader exposes an ad. The ad unit id comes from the params
     * recorded by the most recent loadInterstitial, and the ad id is the Bigo creative id.
     */
    override fun getAdObject(): MediatedAdObject? =
        interstitialAd?.ad?.let { bigoInterstitialAd ->
            MediatedAdObject(
                adObject = bigoInterstitialAd,
                adObjectInfo = MediatedAdObjectInfo.Builder().setAdUnitId(adUnitParams?.adUnitId).setAdId(bigoInterstitialAd.creativeId).build(),
            )
        }

    override fun getAdapterInfo(): MediatedAdapterInfo = adapterInfoProvider.adapterInfo

    /**
     * False before any load has created a loader and after onInvalidate has cleared it.
     */
    override fun isLoaded(): Boolean = interstitialAd?.isLoaded ?: false

    override val shouldTrackImpressionAutomatically: Boolean = false

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // Interstitials have no banner dimensions, so bannerSize is null; the extras are forwarded
        // unchanged.
        bidderTokenLoaderController.loadToken(
            context = context,
            extrasMap = extras,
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
        // Any throwable from parsing, privacy setup, loader creation or starting the load becomes
        // a load failure with code 1, so this method does not throw to its caller.
        try {
            val request = BigoAdsRewardedRequest(localExtras, serverExtras)

            // Apply privacy settings to the BigoAds SDK
            privacyConfigurator.configure(context, request.privacy())

            // adUnitParams is overwritten before validation, so it reflects this request even when
            // the load fails below.
            val adUnit = request.adUnitInfo().also { this.adUnitParams = it }
            val bidResponse = request.bidResponse()

            val appId = adUnit?.appId
            val adUnitId = adUnit?.adUnitId
            val isTestMode = request.isTestMode()
            // A null adUnit leaves both ids null, so this one check covers missing ad unit info as
            // well as missing or empty ids; the error factory receives the possibly null adUnit.
            if (appId.isNullOrEmpty() || adUnitId.isNullOrEmpty()) {
                listener.onInterstitialFailedToLoad(errorFactory.createError(adUnit))
                return
            }

            val loader = viewFactory.createLoader(context)
            // The earlier loader is destroyed before its only reference is replaced; otherwise it
            // would be dropped without being destroyed.
            interstitialAd?.destroy()
            interstitialAd = loader
            // This only starts the load; success or failure arrives later through the load
            // listener, not through this method.
            loader.load(
                appId = appId,
                adUnitId = adUnitId,
                bidResponse = bidResponse,
                isTestMode = isTestMode,
                loadListener = BigoInterstitialLoadListener(
                    listener = listener,
                    errorFactory = errorFactory,
                ),
            )
        } catch (error: Throwable) {
            listener.onInterstitialFailedToLoad(
                MediatedAdRequestError(1, error.message ?: "Unknown reason")
            )
        }
    }

    override fun showInterstitial(activity: Activity) {
        // Does nothing when no loader exists, for example after onInvalidate.
        interstitialAd?.show(activity)
    }

    override fun onInvalidate() {
        // Clearing the reference makes isLoaded return false and getAdObject return null from now
        // on.
        interstitialAd?.destroy()
        interstitialAd = null
    }

    /**
     * Replaced by every load that passes the id check; null until then and after onInvalidate.
     */
    private var interstitialAd: BigoInterstitialAd? = null
    private var adUnitParams: AdUnitInfo? = null

}
