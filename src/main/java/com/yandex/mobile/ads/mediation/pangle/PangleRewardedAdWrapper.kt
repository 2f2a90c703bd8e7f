package com.yandex.mobile.ads.mediation.pangle

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd

/**
 * Holds a loaded rewarded ad; it is loaded until shown or destroyed.
 */
internal class PangleRewardedAdWrapper(
    private var rewardedAd: PAGRewardedAd?,
) {

    private var shown = false

    fun getRewardedAd(): PAGRewardedAd? = rewardedAd

    fun isLoaded(): Boolean = rewardedAd != null && !shown

    fun show(activity: Activity) {
        shown = true
        rewardedAd?.show(activity)
    }

    fun destroy() {
        rewardedAd = null
    }
}
