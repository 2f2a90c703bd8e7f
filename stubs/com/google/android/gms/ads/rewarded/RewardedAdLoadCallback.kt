// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.AdLoadCallback

/**
 * Receives the result of a rewarded ad load.
 */
abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
