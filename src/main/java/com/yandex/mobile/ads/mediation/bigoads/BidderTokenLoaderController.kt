package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener

/**
 * Initializes the SDK with the app id from the extras and reports its bidder token.
 */
class BidderTokenLoaderController internal constructor(
    private val bigoAdsSdk: BigoAdsSdkWrapper,
    private val dataParserFactory: BigoAdsRewardedRequest.BigoDataParserFactory,
) {

    /**
     * A missing app id, an empty token or any throwable is reported as a failure. The size does not change the token.
     */
    fun loadToken(
        context: Context,
        extrasMap: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
        bannerSize: MediatedBannerSize?,
    ) {
        try {
            val request = dataParserFactory.create(emptyMap<String, Any>(), extrasMap)
            val appId = request.adUnitInfo()?.appId
                ?: return listener.onBidderTokenFailedToLoad("Invalid ad request parameters")
            bigoAdsSdk.initialize(context, appId, request.isTestMode()) {
                val token = bigoAdsSdk.getBidderToken()
                if (token.isNullOrEmpty()) {
                    listener.onBidderTokenFailedToLoad("Empty bidder token")
                } else {
                    listener.onBidderTokenLoaded(token)
                }
            }
        } catch (error: Throwable) {
            listener.onBidderTokenFailedToLoad(error.message ?: "Unknown reason")
        }
    }
}
