package com.yandex.mobile.ads.mediation.bigoads

import android.app.Activity
import android.content.Context
import sg.bigo.ads.api.AdRequest
import sg.bigo.ads.api.RewardVideoAd
import sg.bigo.ads.api.RewardVideoAdLoader

/**
 * Loads one reward video ad and keeps it until destroyed.
 */
internal class BigoAdsRewardedAdWrapper(private val context: Context, private val sdk: BigoAdsSdkWrapper) {

    var rewardVideoAd: RewardVideoAd? = null
        private set

    val isAdReady: Boolean
        get() = rewardVideoAd?.isExpired() == false

    fun load(appId: String, adUnitId: String, bidToken: String?, isTestMode: Boolean, listener: BigoAdsRewardedListener) {
        sdk.initialize(context, appId, isTestMode) {
            RewardVideoAdLoader(StoringAdLoadListener(listener) { rewardVideoAd = it }).loadAd(AdRequest(adUnitId, bidToken))
        }
    }

    fun show(activity: Activity) {
        rewardVideoAd?.show()
    }

    fun destroy() {
        rewardVideoAd?.destroy()
        rewardVideoAd = null
    }
}
