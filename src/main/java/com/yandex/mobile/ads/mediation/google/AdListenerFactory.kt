package com.yandex.mobile.ads.mediation.google

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener

/**
 * Makes the native ad's listeners, which pass its events to the host's native listener.
 */
class AdListenerFactory {

    /**
     * Hands [onLoaded] the ad, then gives the host the ad with its assets.
     */
    fun createNativeAdLoadedListener(
        assetsCreator: MediatedAssetsCreator,
        listener: MediatedNativeAdapterListener,
        onLoaded: (NativeAd) -> Unit,
    ) = NativeAd.OnNativeAdLoadedListener { ad ->
        onLoaded(ad)
        listener.onAdLoaded(
            object : MediatedNativeAd {
                override val mediatedNativeAdAssets = assetsCreator.createAssets(ad)

                // The host lays out the assets itself; the ad keeps no view.
                override fun bindNativeAd(view: View) = Unit

                override fun unbindNativeAd(view: View) = Unit

                override fun destroy() = ad.destroy()
            },
        )
    }

    fun createAdListener(listener: MediatedNativeAdapterListener, errorConverter: ErrorConverter) =
        object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) = listener.onAdFailedToLoad(errorConverter.convert(error))

            override fun onAdClicked() = listener.onAdClicked()

            override fun onAdImpression() = listener.onAdImpression()
        }
}
