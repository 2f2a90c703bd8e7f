// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

import android.content.Context

/**
 * A full-screen ad. Playing it reports start, impression, the reward of a rewarded ad, and end.
 */
abstract class BaseFullscreenAd(
    context: Context,
    placementId: String,
) : BaseAd(context, placementId) {

    fun play() {
        val listener = adListener ?: return
        listener.onAdStart(this)
        listener.onAdImpression(this)
        if (this is RewardedAd && listener is RewardedAdListener) listener.onAdRewarded(this)
        listener.onAdEnd(this)
    }
}
