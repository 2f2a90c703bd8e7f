// Stand-in for the Pangle network's ad SDK (not rebuilt here).
package com.bytedance.sdk.openadsdk.api.interstitial

/**
 * Receives a shown interstitial's events.
 */
interface PAGInterstitialAdInteractionListener {

    fun onAdShowed()

    fun onAdClicked()

    fun onAdDismissed()
}
