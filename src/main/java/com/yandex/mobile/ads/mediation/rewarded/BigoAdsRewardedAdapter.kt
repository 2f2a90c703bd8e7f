/*
 * Loads and shows Bigo rewarded ads for the mediation host and also supplies bidder tokens.
 * loadRewardedAd parses the extras into a BigoAdsRewardedRequest, applies its privacy settings and
 * checks the app and ad unit ids. It then replaces any previous wrapper with a new loader and
 * starts it with a BigoAdsRewardedListener that reports to the host listener. The wrapper kept in
 * currentAd backs isLoaded, showRewardedAd and getAdObject until onInvalidate destroys it. Token
 * loading goes to a controller built from the same data parser factory.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.bigoads.AdUnitInfo
import com.yandex.mobile.ads.mediation.bigoads.AdapterInfoProvider
import com.yandex.mobile.ads.mediation.bigoads.BidderTokenLoaderController
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsComponentFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsErrorFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsLoaderFactory
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsPrivacyConfigurator
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsRewardedAdWrapper
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsRewardedListener
import com.yandex.mobile.ads.mediation.bigoads.BigoAdsRewardedRequest

/**
 * Adapter that loads Bigo rewarded ads.
 */
class BigoAdsRewardedAdapter(
    private val adapterInfoProvider: AdapterInfoProvider = AdapterInfoProvider(),
    private val errorFactory: BigoAdsErrorFactory = BigoAdsErrorFactory(),
    private val viewFactory: BigoAdsLoaderFactory = BigoAdsComponentFactory.loaderFactory(),
    private val dataParserFactory: BigoAdsRewardedRequest.BigoDataParserFactory =
        BigoAdsRewardedRequest.BigoDataParserFactory(),
    private val bidderTokenLoaderController: BidderTokenLoaderController =
        BidderTokenLoaderController(BigoAdsComponentFactory.bigoAdsSdk(), dataParserFactory),
    private val privacyConfigurator: BigoAdsPrivacyConfigurator =
        BigoAdsComponentFactory.privacyConfigurator(),
) : MediatedRewardedAdapter(), MediatedBidderTokenLoader {

    /**
     * Holds the most recent loader. It is replaced on every load that passes the id check, after
     * the old one is destroyed.
     */
    private var currentAd: BigoAdsRewardedAdWrapper? = null
    /**
     * Assigned before the id check, so it keeps the parsed ids even when a load then fails for a
     * missing appId or adUnitId.
     */
    private var adUnitInfo: AdUnitInfo? = null

    override fun getAdapterInfo(): MediatedAdapterInfo = adapterInfoProvider.adapterInfo

    /**
     * Returns null until the wrapper exposes a rewardVideoAd; otherwise it wraps that ad with the
     * saved ad unit id and uses its creative id as the ad id.
     */
    override fun getAdObject(): MediatedAdObject? {
        val ad = currentAd?.rewardVideoAd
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

    override fun getShouldTrackImpressionAutomatically(): Boolean = false

    /**
     * False both when no loader exists and when the wrapper reports the ad is not ready.
     */
    override fun isLoaded(): Boolean = currentAd?.isAdReady ?: false

    override fun loadBidderToken(context: Context, extras: Map<String, String>, listener: MediatedBidderTokenLoadListener) {
        // The extras map is handed on as given, with null as the last argument.
        bidderTokenLoaderController.loadToken(context, extras, listener, null)
    }

    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val request = BigoAdsRewardedRequest(localExtras, serverExtras)
            privacyConfigurator.configure(context, request.privacy())

            val adUnitInfo = request.adUnitInfo()
            this.adUnitInfo = adUnitInfo
            val bidToken = request.bidResponse()
            val appId = adUnitInfo?.appId
            val adUnitId = adUnitInfo?.adUnitId
            val isTestMode = request.isTestMode()

            // Both ids must be non-null and non-empty. For example, an appId of "" stops here, and
            // the error is built from the parsed adUnitInfo, which may itself be null.
            if (appId.isNullOrEmpty() || adUnitId.isNullOrEmpty()) {
                mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                    errorFactory.createError(adUnitInfo)
                )
                return
            }

            val loader = viewFactory.createLoader(context)
            // The previous loader is destroyed before the new one takes its place, so a repeated
            // load leaves only one wrapper alive.
            currentAd?.destroy()
            currentAd = loader
            loader.load(
                appId,
                adUnitId,
                bidToken,
                isTestMode,
                BigoAdsRewardedListener(mediatedRewardedAdapterListener, errorFactory)
            )
        } catch (e: Throwable) {
            // Any exception from parsing, privacy setup or loader creation becomes a load failure
            // with code 1 and the exception message, or "Unknown reason" when there is none.
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                MediatedAdRequestError(1, e.message ?: "Unknown reason")
            )
        }
    }

    /**
     * After this, isLoaded returns false, getAdObject returns null and showRewardedAd does nothing
     * until the next successful load.
     */
    override fun onInvalidate() {
        currentAd?.destroy()
        currentAd = null
    }

    /**
     * Ignored when no loader exists or it was invalidated.
     */
    override fun showRewardedAd(activity: Activity) {
        currentAd?.show(activity)
    }
}
