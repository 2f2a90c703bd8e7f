package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context

/**
 * Creates a new rewarded ad loader for each load.
 */
class BigoAdsLoaderFactory internal constructor(private val sdk: BigoAdsSdkWrapper) {

    internal fun createLoader(context: Context) = BigoAdsRewardedAdWrapper(context, sdk)
}
