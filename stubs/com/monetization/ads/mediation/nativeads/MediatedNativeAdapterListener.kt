// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.nativeads

import com.monetization.ads.mediation.base.MediatedAdRequestError

/**
 * Receives a native ad's events.
 */
interface MediatedNativeAdapterListener {

    fun onAdLoaded(ad: MediatedNativeAd)

    fun onAdFailedToLoad(error: MediatedAdRequestError)

    fun onAdClicked()

    fun onAdImpression()

    fun onAdLeftApplication()
}
