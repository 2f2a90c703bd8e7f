// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

import android.content.Context

/**
 * A rewarded ad. It reports the reward once it has been watched.
 */
class RewardedAd(
    context: Context,
    placementId: String,
) : BaseFullscreenAd(context, placementId) {

    override fun onWatched(listener: BaseAdListener) {
        (listener as? RewardedAdListener)?.onAdRewarded(this)
    }
}
