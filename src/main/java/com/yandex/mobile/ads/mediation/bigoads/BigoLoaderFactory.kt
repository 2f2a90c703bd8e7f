package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import sg.bigo.ads.api.NativeAd

/**
 * Creates a new native ad loader for each load; [onLoaded] receives the loaded ad.
 */
class BigoLoaderFactory internal constructor(private val sdk: BigoAdsSdkWrapper) {

    internal fun create(context: Context, onLoaded: (NativeAd) -> Unit) = BigoNativeAdLoader(context, sdk, onLoaded)
}
