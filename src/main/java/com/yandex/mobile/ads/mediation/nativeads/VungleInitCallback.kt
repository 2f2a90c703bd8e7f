package com.yandex.mobile.ads.mediation.nativeads

import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleError
import com.yandex.mobile.ads.mediation.vungle.VungleNativeAdListener

/**
 * Loads through the adapter's native ad loader once the SDK is ready, or reports the failure.
 */
internal class VungleInitCallback(
    val nativeListener: VungleNativeAdListener,
    private val adapter: VungleNativeAdapter,
    private val loadRequest: VungleNativeAdLoader.LoadRequest,
) : InitializationListener {

    override fun onSuccess() {
        adapter.nativeAdLoader?.loadAd(loadRequest, nativeListener)
    }

    override fun onError(vungleError: VungleError) = nativeListener.onInitializationFailed(vungleError.errorMessage)
}
