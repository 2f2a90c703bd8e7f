/*
 * Each call builds a new SDK object from the context and the nullable ids and wraps it in this
 * package's matching type. Nothing is cached, so every call yields a separate ad.
 */
package com.yandex.mobile.ads.mediation.mintegral

import android.content.Context
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBRewardVideoHandler

/**
 * Creates the SDK's banner, interstitial and rewarded ads for a placement and unit.
 */
class MintegralViewFactory internal constructor() {

    /**
     * init runs inside apply, so the wrapper only ever receives a view that already has its size
     * and ids.
     */
    internal fun createBanner(context: Context, size: BannerSize, placementId: String?, unitId: String?) =
        MintegralBannerWrapper(MBBannerView(context).apply { init(size, placementId, unitId) })

    internal fun createInterstitial(context: Context, placementId: String?, unitId: String?) =
        MintegralInterstitialAd(MBNewInterstitialHandler(context, placementId, unitId))

    internal fun createRewarded(context: Context, placementId: String?, unitId: String?) =
        MintegralRewardedAd(MBRewardVideoHandler(context, placementId, unitId))
}
