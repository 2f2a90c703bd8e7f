/*
 * Holds no state; each call acts on the BannerLayoutHolder it is given. attachBanner points a
 * banner at a listener and instance id and loads it, and release undoes both.
 */
package com.yandex.mobile.ads.mediation.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.yandex.mobile.ads.mediation.ironsource.IronSourceBannerWrapper.BannerLayoutHolder

/**
 * Creates, loads and destroys the SDK's demand-only banners.
 */
class LevelPlayBannerController {

    fun createBanner(activity: Activity, requestSize: ISBannerSize) =
        BannerLayoutHolder(IronSource.createBannerForDemandOnly(activity, requestSize))

    // A cached banner may have got another adapter's listener meanwhile.
    fun attachBanner(banner: BannerLayoutHolder, listener: LevelPlayBannerListener, instanceId: String) {
        // Set before loading, so the load's callbacks reach this listener.
        banner.setListener(listener)
        // Recorded so that release knows which instance to destroy.
        banner.instanceId = instanceId
        IronSource.loadISDemandOnlyBanner(banner.layout(), instanceId)
    }

    fun release(banner: BannerLayoutHolder?) {
        // Detached first, so later SDK events on this view reach no listener.
        banner?.setListener(null)
        // A banner never attached has no instance id, so nothing is destroyed; a null banner does
        // nothing at all.
        banner?.instanceId?.let { IronSource.destroyISDemandOnlyBanner(it) }
    }
}
