package com.yandex.mobile.ads.mediation.bigoads

import android.view.View
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import sg.bigo.ads.api.NativeAd

/**
 * Wraps a native ad for the host: binding registers the view with the SDK, destroy destroys the ad.
 */
class BigoMediatedNativeAdFactory {

    fun create(nativeAd: NativeAd, assets: MediatedNativeAdAssets): MediatedNativeAd = object : MediatedNativeAd {
        override val mediatedNativeAdAssets = assets

        override fun bindNativeAd(view: View) = nativeAd.registerViewForInteraction(view)

        override fun unbindNativeAd(view: View) = Unit

        override fun destroy() = nativeAd.destroy()
    }
}
