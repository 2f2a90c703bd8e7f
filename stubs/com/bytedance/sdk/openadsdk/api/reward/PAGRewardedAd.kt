// Stand-in for the Pangle network's ad SDK (not rebuilt here).
package com.bytedance.sdk.openadsdk.api.reward

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.PAGLoadListener

/**
 * A loaded rewarded ad that carries its request's ad unit id and bid markup.
 */
class PAGRewardedAd private constructor(
    val adUnitId: String,
    val adMarkup: String?,
) {

    private var listener: PAGRewardedAdInteractionListener? = null

    fun setAdInteractionListener(listener: PAGRewardedAdInteractionListener) {
        this.listener = listener
    }

    fun show(activity: Activity) {
        listener?.onAdShowed()
        listener?.onUserEarnedReward(PAGRewardItem(1, "reward"))
        listener?.onAdDismissed()
    }

    companion object {
        fun loadAd(adUnitId: String, request: PAGRewardedRequest, listener: PAGLoadListener<PAGRewardedAd>) {
            listener.onAdLoaded(PAGRewardedAd(adUnitId, request.adMarkup))
        }
    }
}
