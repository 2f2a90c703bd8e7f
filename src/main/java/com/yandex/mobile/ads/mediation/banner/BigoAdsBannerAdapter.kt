/*
 * Loads Bigo Ads banners and bidder tokens for the mediation layer. loadBanner parses the extras,
 * applies privacy settings and picks a banner size, then either starts a load on a newly created
 * banner holder or reports a failure. The holder and the parsed ad-unit info are kept so
 * getAdObject can expose the loaded ad. loadBidderToken only checks the requested size before
 * handing off to the token controller, and onInvalidate destroys the held banner.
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
import com.yandex.mobile.ads.mediation.bigoads.AdSizeConfigurator
import com.yandex.mobile.ads.mediation.bigoads.AdUnitInfo
import com.yandex.mobile.ads.mediation.bigoads.AdapterInfoProvider
import com.yandex.mobile.ads.mediation.bigoads.BannerAdHolder
import com.yandex.mobile.ads.mediation.bigoads.BannerListenerWrapper
import com.yandex.mobile.ads.mediation.bigoads.BannerViewFactory
import com.yandex.mobile.ads.mediation.bigoads.BidderTokenLoaderController
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsComponentFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsRewardedRequest
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsRewardedRequest.BigoDataParserFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsErrorFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsPrivacyConfigurator

/**
 * The default bidderTokenLoaderController is built from the dataParserFactory parameter, so a
 * custom parser factory that is passed in also reaches the default token controller.
 */
class BigoAdsBannerAdapter(
    private val adapterInfoProvider: AdapterInfoProvider = AdapterInfoProvider(),
    private val adSizeConfigurator: AdSizeConfigurator = AdSizeConfigurator(),
    private val errorFactory: BigoAdsErrorFactory = BigoAdsErrorFactory(),
    private val viewFactory: BannerViewFactory = BigoAdsComponentFactory.bannerViewFactory(),
    private val dataParserFactory: BigoDataParserFactory = BigoDataParserFactory(),
    private val bidderTokenLoaderController: BidderTokenLoaderController = BidderTokenLoaderController(
        BigoAdsComponentFactory.bigoAdsSdk(), dataParserFactory
    ),
    private val privacyConfigurator: BigoAdsPrivacyConfigurator = BigoAdsComponentFactory.privacyConfigurator(),
) : MediatedBannerAdapter(), MediatedBidderTokenLoader {

    /**
     * Holds the banner being loaded or shown. It is replaced on each valid load and destroyed both
     * before replacement and on invalidation.
     */
    private var currentAd: BannerAdHolder? = null
    /**
     * Holds the last parsed ad-unit info. It is stored even when the load then fails validation.
     */
    private var adUnitInfo: AdUnitInfo? = null

    /**
     * Returns null until the holder yields a banner ad. Once it does, the ad is wrapped with the
     * stored ad-unit id and the ad's creative id.
     */
    override fun getAdObject(): MediatedAdObject? {
        val ad = currentAd?.bannerAd()
        return if (ad != null) {
            MediatedAdObject(
                ad,
                MediatedAdObjectInfo.Builder()
                    .setAdUnitId(adUnitInfo?.adUnitId)
                    .setAdId(ad.creativeId)
                    .build()
            )
        } else {
            null
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo = adapterInfoProvider.adapterInfo

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val request = BigoAdsRewardedRequest(localExtras, serverExtras)
            privacyConfigurator.configure(context, request.privacy())
            val adUnitInfo = request.adUnitInfo().also { this.adUnitInfo = it }
            val bidResponse = request.bidResponse()
            val appId = adUnitInfo?.appId
            val adUnitId = adUnitInfo?.adUnitId
            val isTestMode = request.isTestMode()
            // The request dimensions are used only when both are present. If either is missing,
            // for example width 320 with no height, the fallback pair is used instead, and
            // createAdSize may still return null.
            val bannerSize =
                if (request.width() != null && request.height() != null) {
                    adSizeConfigurator.createAdSize(request.width(), request.height())
                } else {
                    adSizeConfigurator.createAdSize(request.fallbackWidth(), request.fallbackHeight())
                }
            // A load starts only with a non-empty app id, a non-empty ad-unit id and a size.
            // Otherwise the error factory receives the parsed info and the size to describe the
            // failure.
            if (!appId.isNullOrEmpty() && !adUnitId.isNullOrEmpty() && bannerSize != null) {
                val bannerView = viewFactory.createBanner(context, bannerSize)
                // The previous holder is destroyed before the new one is stored, so a repeated
                // load leaves only one live banner.
                currentAd?.destroy()
                currentAd = bannerView
                bannerView.load(
                    appId,
                    adUnitId,
                    bidResponse,
                    isTestMode,
                    BannerListenerWrapper(mediatedBannerAdapterListener, errorFactory)
                )
            } else {
                mediatedBannerAdapterListener.onAdFailedToLoad(errorFactory.createError(adUnitInfo, bannerSize))
            }
        } catch (error: Throwable) {
            // Any throwable from parsing, privacy setup or view creation is reported as code 1
            // with its message, or "Unknown reason" when it has none.
            mediatedBannerAdapterListener.onAdFailedToLoad(
                MediatedAdRequestError(1, error.message ?: "Unknown reason")
            )
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // Width and height are read from the string extras. A missing or non-numeric value becomes
        // null, and createAdSize decides whether to reject it.
        val requestedSize = adSizeConfigurator.createAdSize(
            extras["width"]?.toIntOrNull(),
            extras["height"]?.toIntOrNull(),
        )
        if (requestedSize != null) {
            val mediatedBannerSize = MediatedBannerSize(requestedSize.width, requestedSize.height)
            bidderTokenLoaderController.loadToken(context, extras, listener, mediatedBannerSize)
        } else {
            listener.onBidderTokenFailedToLoad("Invalid ad request parameters")
        }
    }

    /**
     * After this call getAdObject returns null until the next successful load.
     */
    override fun onInvalidate() {
        currentAd?.destroy()
        currentAd = null
    }

    override val shouldTrackImpressionAutomatically: Boolean = false
}
