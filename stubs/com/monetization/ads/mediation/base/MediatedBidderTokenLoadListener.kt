// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.base

/**
 * Receives the result of a bidder token request.
 */
interface MediatedBidderTokenLoadListener {

    fun onBidderTokenLoaded(bidderToken: String)

    fun onBidderTokenFailedToLoad(failureReason: String)
}
