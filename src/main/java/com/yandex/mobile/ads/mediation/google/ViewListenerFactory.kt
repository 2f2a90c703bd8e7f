/*
 * Wraps a host banner listener in an SDK ad listener for one banner view, converting load errors
 * through the given converter.
 */
package com.yandex.mobile.ads.mediation.google

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener

/**
 * Makes the banner view's listener, which passes its events to the host's banner listener.
 */
class ViewListenerFactory {

    fun createAdListener(
        view: View,
        listener: MediatedBannerAdapterListener,
        errorConverter: ErrorConverter,
    ) = object : AdListener() {
        // Passes the same view the listener was built for, so the host receives the banner it must
        // display.
        override fun onAdLoaded() = listener.onAdLoaded(view)

        override fun onAdFailedToLoad(error: LoadAdError) = listener.onAdFailedToLoad(errorConverter.convert(error))

        override fun onAdClicked() = listener.onAdClicked()

        override fun onAdImpression() = listener.onAdImpression()
    }
}
