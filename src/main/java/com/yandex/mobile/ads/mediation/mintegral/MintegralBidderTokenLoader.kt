package com.yandex.mobile.ads.mediation.mintegral

import android.content.Context
import com.mbridge.msdk.mbbid.out.BidManager
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener

/**
 * Loads the bidder token: the SDK's buyer id, the same for every ad format and size.
 */
class MintegralBidderTokenLoader internal constructor(private val bidManager: BidManager) {

    internal fun loadBidderToken(
        context: Context,
        listener: MediatedBidderTokenLoadListener,
        bannerSize: MediatedBannerSize?,
    ) {
        val token = bidManager.getBuyerUid(context)
        if (token.isNotEmpty()) {
            listener.onBidderTokenLoaded(token)
        } else {
            listener.onBidderTokenFailedToLoad("Empty bidder token")
        }
    }
}
