package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import com.vungle.ads.BaseAdListener
import com.vungle.ads.NativeAd

/**
 * Loads native ads, handing each new ad to [onAd] before its load starts.
 */
internal class VungleNativeAdLoader(
    private val context: Context,
    private val onAd: (NativeAd) -> Unit,
) {

    fun loadAd(loadRequest: LoadRequest, listener: BaseAdListener) {
        val nativeAd = NativeAd(context, loadRequest.placementId)
        nativeAd.adListener = listener
        onAd(nativeAd)
        nativeAd.load(loadRequest.adMarkup)
    }

    /**
     * What one native load asks for.
     */
    class LoadRequest(
        val placementId: String,
        val adMarkup: String?,
    )
}
