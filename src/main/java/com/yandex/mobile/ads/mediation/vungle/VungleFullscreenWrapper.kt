package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.vungle.ads.BaseAdListener
import com.vungle.ads.BaseFullscreenAd

/**
 * Holds one full-screen ad. The ad is made on load, since the placement id comes with the load.
 */
internal abstract class VungleFullscreenWrapper<T : BaseFullscreenAd>(
    private val context: Context,
    private val createAd: (Context, String) -> T,
) {

    protected var ad: T? = null

    fun load(placementId: String, adMarkup: String?, listener: BaseAdListener) {
        ad = createAd(context, placementId).also { it.adListener = listener }
        ad?.load(adMarkup)
    }

    fun isLoaded(): Boolean = ad?.canPlayAd() ?: false

    fun show() {
        ad?.play()
    }

    fun destroy() {
        ad = null
    }
}
