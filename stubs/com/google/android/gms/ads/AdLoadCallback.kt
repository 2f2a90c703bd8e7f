// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads

/**
 * Receives the result of a full-screen ad load.
 */
abstract class AdLoadCallback<AdT> {

    open fun onAdLoaded(ad: AdT) = Unit

    open fun onAdFailedToLoad(error: LoadAdError) = Unit
}
