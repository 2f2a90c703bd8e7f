// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.newinterstitial.out

/**
 * Receives an interstitial ad's events.
 */
interface NewInterstitialListener {

    fun onResourceLoadSuccess()

    fun onResourceLoadFail(message: String)

    fun onAdShow()

    fun onAdClicked()

    fun onAdClose()
}
