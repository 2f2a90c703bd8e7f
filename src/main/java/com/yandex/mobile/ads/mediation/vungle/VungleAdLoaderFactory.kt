package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.vungle.ads.NativeAd
import com.yandex.mobile.ads.mediation.nativeads.VungleNativeAdLoader

/**
 * Makes the native ad loader of a request.
 */
internal class VungleAdLoaderFactory {

    fun create(context: Context, onAd: (NativeAd) -> Unit): VungleNativeAdLoader =
        VungleNativeAdLoader(context, onAd)
}
