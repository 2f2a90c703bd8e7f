// Stand-in for the Pangle network's ad SDK (not rebuilt here).
package com.bytedance.sdk.openadsdk.api

/**
 * A load request; the bid markup, when set, picks the ad that won the auction.
 */
open class PAGRequest {

    var adMarkup: String? = null
        private set

    fun setAdString(adString: String) {
        adMarkup = adString
    }
}
