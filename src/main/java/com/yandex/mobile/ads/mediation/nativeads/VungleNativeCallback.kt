/*
 * createNativeAd wraps a loaded Vungle ad in an anonymous host native ad. Title, body and
 * call-to-action text are read once, when the object is built. Bind, unbind and destroy are
 * forwarded to the Vungle ad's view registration.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.view.View
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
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
        )

        override fun bindNativeAd(view: View) {
            nativeAd.registerViewForInteraction(view)
        }

        override fun unbindNativeAd(view: View) {
            nativeAd.unregisterView()
        }

        // destroy only unregisters the view, exactly as unbind does.
        override fun destroy() {
            nativeAd.unregisterView()
        }
    }
}
