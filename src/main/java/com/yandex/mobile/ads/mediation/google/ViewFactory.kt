/*
 * Starts app-open loads, always with the AdMob request whatever network the calling adapter
 * reports. The result arrives through the given callback.
 */
package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads app-open ads, which only AdMob serves.
 */
class ViewFactory {

    fun loadAppOpenAd(context: Context, adUnitId: String, callback: AppOpenAd.AppOpenAdLoadCallback) =
        AppOpenAd.load(context, adUnitId, GoogleMediationNetwork.ADMOB.createAdRequest(), callback)
}
