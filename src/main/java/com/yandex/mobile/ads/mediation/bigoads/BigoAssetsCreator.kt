package com.yandex.mobile.ads.mediation.bigoads

import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import sg.bigo.ads.api.NativeAd

/**
 * Maps a native ad's texts to the host's assets.
 */
class BigoAssetsCreator {

    fun createAssets(nativeAd: NativeAd) = MediatedNativeAdAssets(
        title = nativeAd.title,
        body = nativeAd.description,
    )
}
