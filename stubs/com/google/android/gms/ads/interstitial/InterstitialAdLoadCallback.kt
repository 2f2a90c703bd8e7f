// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.AdLoadCallback

/**
 * Receives the result of an interstitial load.
 */
abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
