/*
 * Ties FullScreenAdHolder to RewardVideoAdLoader. The members below expose the holder's stored ad,
 * readiness and load under rewarded names, while show and destroy come from the holder.
 */
package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import sg.bigo.ads.api.RewardVideoAd
import sg.bigo.ads.api.RewardVideoAdLoader

/**
 * Loads one reward video ad and keeps it until destroyed.
 */
internal class BigoAdsRewardedAdWrapper(context: Context, sdk: BigoAdsSdkWrapper) :
    FullScreenAdHolder<RewardVideoAd>(
        context,
        sdk,
        { listener, request -> RewardVideoAdLoader(listener).loadAd(request) },
    ) {

    val rewardVideoAd: RewardVideoAd?
        get() = loadedAd

    // False before a load completes, after destroy and once the ad has expired.
    val isAdReady: Boolean
        get() = isReady

    fun load(
        appId: String,
        adUnitId: String,
        bidToken: String?,
        isTestMode: Boolean,
        listener: BigoAdsRewardedListener,
    ) = startLoad(appId, adUnitId, bidToken, isTestMode, listener)
}
