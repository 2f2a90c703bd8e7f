// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.out

/**
 * Holds the native ad listener type.
 */
class NativeListener {

    /**
     * Receives native ad events.
     */
    interface NativeAdListener {

        fun onAdLoaded(campaigns: List<Campaign>)

        fun onAdLoadError(message: String)

        fun onAdClick(campaign: Campaign)

        fun onLoggingImpression()
    }
}
