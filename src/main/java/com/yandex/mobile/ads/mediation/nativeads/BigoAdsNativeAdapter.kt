/*
 * Loads Bigo native ads for the mediation framework and supplies bidder tokens for bidding. loadAd
 * parses the extras, stores the ad unit, applies privacy settings, and then starts a Bigo loader
 * whose callback saves the loaded NativeAd for getAdObject. Load outcomes reach the caller through
 * BigoNativeAdLoadListener, and any exception thrown along the way becomes an error with code 1.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.bigoads.AdUnitInfo
import com.yandex.mobile.ads.mediation.bigoads.BidderTokenLoaderController
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsComponentFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsErrorFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsPrivacyConfigurator
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsRewardedRequest
import com.yandex.mobile.ads.mediation.bigoads.BigoAssetsCreator
import com.yandex.mobile.ads.mediation.bigoads.BigoLoaderFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoMediatedNativeAdFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoNativeAdLoadListener
import sg.bigo.ads.api.NativeAd

/**
 * Default values may refer to earlier parameters, so a custom dataParserFactory also feeds the
 * default BidderTokenLoaderController.
 */
class BigoAdsNativeAdapter(
    private val errorFactory: BigoAdsErrorFactory = BigoAdsErrorFactory(),
    private val loaderFactory: BigoLoaderFactory = BigoAdsComponentFactory.provideLoaderFactory(),
    private val dataParserFactory: BigoAdsRewardedRequest.BigoDataParserFactory =
        BigoAdsRewardedRequest.BigoDataParserFactory(),
    private val bidderTokenLoaderController: BidderTokenLoaderController =
        BidderTokenLoaderController(BigoAdsComponentFactory.bigoAdsSdk(), dataParserFactory),
    private val bigoAdsAssetsCreator: BigoAssetsCreator = BigoAssetsCreator(),
    private val bigoAdsMediatedNativeAdFactory: BigoMediatedNativeAdFactory = BigoMediatedNativeAdFactory(),
    private val privacyConfigurator: BigoAdsPrivacyConfigurator = BigoAdsComponentFactory.privacyConfigurator(),
) : MediatedNativeAdapter(), MediatedBidderTokenLoader {

    /**
     * Set only by the loader callback; stays null until an ad arrives.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Assigned on every loadAd, even when it is null or has no ids.
     */
    private var adUnitInfo: AdUnitInfo? = null

    /**
     * Returns null until the loader callback has stored an ad, and the ad unit id in it may be
     * null.
     */
    override fun getAdObject(): MediatedAdObject? {
        return nativeAd?.let { MediatedAdObject(
            it,
            MediatedAdObjectInfo.Builder()
                .setAdUnitId(adUnitInfo?.adUnitId)
                .build(),
        ) }
    }

    override fun loadAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        // Parsing, privacy setup and loader calls all sit inside this try, so none of their
        // exceptions escape loadAd.
        try {
            // 1. Обработка переданных с сервера данных для запроса объявления
            val dataParser: BigoAdsRewardedRequest =
                dataParserFactory.create(localExtras, serverExtras)

            // Stored before validation, so a later getAdObject reports whatever was parsed even
            // for a failed request.
            val adUnitInfo: AdUnitInfo? = dataParser.adUnitInfo().also {
                this@BigoAdsNativeAdapter.adUnitInfo = it
            }
            val appId = adUnitInfo?.appId
            val slotId = adUnitInfo?.adUnitId

            val biddingPayload = dataParser.bidResponse()
            val isTestMode = dataParser.isTestMode()

            // Privacy is applied before the id check, so it runs even when the request then fails.
            privacyConfigurator.configure(context, dataParser.privacy())

            // 2. Загрузка нативного объявления
            if (!appId.isNullOrEmpty() && !slotId.isNullOrEmpty()) {
                // The lambda keeps the loaded ad on this adapter, while the listener passed to
                // loadAd reports results to the mediation listener.
                loaderFactory.create(context) { nativeAd = it }
                    .loadAd(
                        appId,
                        slotId,
                        biddingPayload,
                        isTestMode,
                        BigoNativeAdLoadListener(
                            context,
                            mediatedNativeAdapterListener,
                            bigoAdsAssetsCreator,
                            bigoAdsMediatedNativeAdFactory,
                            errorFactory,
                        ),
                    )
            } else {
                // No app id or slot id
                mediatedNativeAdapterListener.onAdFailedToLoad(errorFactory.createError(adUnitInfo))
            }
        } catch (error: Throwable) {
            // Exceptions map to code 1; a throwable without a message, such as a bare
            // NullPointerException, yields "Unknown reason".
            mediatedNativeAdapterListener.onAdFailedToLoad(
                MediatedAdRequestError(
                    1,
                    error.message ?: "Unknown reason",
                )
            )
        }
    }

    /**
     * Token requests go entirely through the controller; no ad state on this adapter is touched.
     */
    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        bidderTokenLoaderController.loadToken(context, extras, listener, null)
    }
}
