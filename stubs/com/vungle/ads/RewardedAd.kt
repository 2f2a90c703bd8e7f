// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

import android.content.Context

/**
 * A rewarded ad.
 */
class RewardedAd(
    context: Context,
    placementId: String,
) : BaseFullscreenAd(context, placementId)
