package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import sg.bigo.ads.api.AdSize

/**
 * Creates a new banner holder for each load.
 */
class BannerViewFactory internal constructor(private val sdk: BigoAdsSdkWrapper) {

    internal fun createBanner(context: Context, size: AdSize) = BannerAdHolder(context, size, sdk)
}
