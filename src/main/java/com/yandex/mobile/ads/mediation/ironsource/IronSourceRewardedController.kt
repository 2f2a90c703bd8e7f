/*
 * Binds the generic ad controller to the shared rewarded router and to the SDK's rewarded-video
 * listener setter, availability check, load and show calls, passed in that order to the base
 * constructor.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener

/**
 * Loads and shows one adapter's demand-only rewarded videos.
 */
class IronSourceRewardedController internal constructor(
    router: IronSourceListenerRouter<ISDemandOnlyRewardedVideoListener>,
) : IronSourceAdController<ISDemandOnlyRewardedVideoListener>(
    router,
    IronSource::setISDemandOnlyRewardedVideoListener,
    IronSource::isISDemandOnlyRewardedVideoAvailable,
    IronSource::loadISDemandOnlyRewardedVideo,
    IronSource::showISDemandOnlyRewardedVideo,
) {

    /**
     * Same value as the base isReady; only the name differs.
     */
    val isAdAvailable: Boolean
        get() = isReady()
}
