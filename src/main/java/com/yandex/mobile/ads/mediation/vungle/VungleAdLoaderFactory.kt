package com.yandex.mobile.ads.mediation.vungle

import android.app.Activity
import com.vungle.ads.NativeAd
import com.yandex.mobile.ads.mediation.nativeads.VungleNativeAdLoader

/**
 * Makes the native ad loader of a request.
 */
internal class VungleAdLoaderFactory {

    fun create(activity: Activity, onAd: (NativeAd) -> Unit): VungleNativeAdLoader =
        VungleNativeAdLoader(activity, onAd)
}
