// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads.nativead

import android.net.Uri

/**
 * A loaded native ad; its texts are made from [adUnitId].
 */
class NativeAd internal constructor(val adUnitId: String) {

    val headline: String? = "Headline $adUnitId"
    val body: String? = "Body $adUnitId"
    val callToAction: String? = "Open $adUnitId"
    val advertiser: String? = null
    val starRating: Double? = null
    val icon: Image? = null

    fun destroy() = Unit

    /**
     * An image asset.
     */
    abstract class Image {
        abstract val uri: Uri?
    }

    /**
     * Receives a loaded native ad.
     */
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
