// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Loads native ads: a load answers at once with a native ad made from the ad unit id.
 */
class AdLoader private constructor(
    private val adUnitId: String,
    private val nativeAdListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {

    fun loadAd(request: AdRequest) {
        nativeAdListener?.onNativeAdLoaded(NativeAd(adUnitId))
        adListener?.onAdLoaded()
    }

    /**
     * Collects the ad unit id and listeners of an [AdLoader].
     */
    class Builder(context: Context, private val adUnitId: String) {
        private var nativeAdListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeAdListener = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(adUnitId, nativeAdListener, adListener)
    }
}
