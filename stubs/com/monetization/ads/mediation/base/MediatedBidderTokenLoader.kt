// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.base

import android.content.Context

/**
 * An adapter that can fetch a bidder token for the host's auction.
 */
interface MediatedBidderTokenLoader {

    fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    )
}
