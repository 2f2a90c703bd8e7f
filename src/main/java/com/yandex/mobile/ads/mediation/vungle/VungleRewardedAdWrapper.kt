/*
 * Fixes the full-screen wrapper's ad type to the SDK rewarded ad.
 */
package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.vungle.ads.RewardedAd

/**
 * Holds one rewarded ad.
 */
internal class VungleRewardedAdWrapper(
    context: Context,
) : VungleFullscreenWrapper<RewardedAd>(context, ::RewardedAd) {

    /**
     * Null until load and again after destroy.
     */
    fun getRewardedAd(): RewardedAd? = ad
}
