// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads

/**
 * Receives the events of a banner or a native ad.
 */
abstract class AdListener {

    open fun onAdLoaded() = Unit

    open fun onAdFailedToLoad(error: LoadAdError) = Unit

    open fun onAdClicked() = Unit

    open fun onAdImpression() = Unit
}
