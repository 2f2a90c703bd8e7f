// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

import android.content.Context

/**
 * An interstitial ad.
 */
class InterstitialAd(
    context: Context,
    placementId: String,
) : BaseFullscreenAd(context, placementId)
