package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.vungle.ads.VungleAdSize

/**
 * Makes the banner wrapper of a request.
 */
internal class VungleBannerViewFactory {

    fun createBanner(context: Context, size: VungleAdSize): VungleBannerWrapper =
        VungleBannerWrapper(context, size)
}
