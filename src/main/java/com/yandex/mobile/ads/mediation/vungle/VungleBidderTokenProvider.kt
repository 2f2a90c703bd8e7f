package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener

/**
 * Reports the bidder token from the config's token source. The banner size does not change the
 * token.
 */
internal class VungleBidderTokenProvider(
    private val configParams: VungleConfig,
) {

    fun loadBidderToken(
        context: Context,
        listener: MediatedBidderTokenLoadListener,
        bannerSize: MediatedBannerSize?,
    ) {
        val token = configParams.tokenSource(context)
        if (token.isNullOrEmpty()) {
            listener.onBidderTokenFailedToLoad("Failed to get a bidder token")
        } else {
            listener.onBidderTokenLoaded(token)
        }
    }
}
