package com.yandex.mobile.ads.mediation.nativeads

import android.view.View
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage
import com.vungle.ads.NativeAd

/**
 * Makes the host's native ad from a loaded Vungle native ad: its assets, and the view binding.
 */
internal class VungleNativeCallback {

    fun createNativeAd(nativeAd: NativeAd): MediatedNativeAd = object : MediatedNativeAd {

        override val mediatedNativeAdAssets = MediatedNativeAdAssets(
            title = nativeAd.getAdTitle(),
            body = nativeAd.getAdBodyText(),
            callToAction = nativeAd.getAdCallToActionText(),
            sponsored = nativeAd.getAdSponsoredText(),
            rating = nativeAd.getAdStarRating()?.toFloat(),
            icon = nativeAd.getAppIcon()?.let { MediatedNativeAdImage(it) },
        )

        override fun bindNativeAd(view: View) {
            nativeAd.registerViewForInteraction(view)
        }

        override fun unbindNativeAd(view: View) {
            nativeAd.unregisterView()
        }

        override fun destroy() {
            nativeAd.unregisterView()
        }
    }
}
