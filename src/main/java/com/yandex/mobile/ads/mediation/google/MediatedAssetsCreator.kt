package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.nativead.NativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage

/**
 * Turns a native ad's texts, rating and icon into the host's assets.
 */
class MediatedAssetsCreator {

    fun createAssets(ad: NativeAd) = MediatedNativeAdAssets(
        title = ad.headline,
        body = ad.body,
        callToAction = ad.callToAction,
        sponsored = ad.advertiser,
        rating = ad.starRating?.toFloat(),
        icon = ad.icon?.let { MediatedNativeAdImage(it.uri?.toString()) },
    )
}
