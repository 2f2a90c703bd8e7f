package com.yandex.mobile.ads.mediation.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener

/**
 * Loads and shows one adapter's demand-only rewarded video, and remembers the instance id it last loaded.
 */
class IronSourceRewardedController internal constructor(
    private val router: IronSourceListenerRouter<ISDemandOnlyRewardedVideoListener>,
) {

    private var instanceId: String? = null

    val isAdAvailable: Boolean
        get() = instanceId?.let { IronSource.isISDemandOnlyRewardedVideoAvailable(it) } ?: false

    fun load(handler: IronSourceRewardedAdHandler, instanceId: String) {
        this.instanceId = instanceId
        router.register(instanceId, handler)
        IronSource.setISDemandOnlyRewardedVideoListener(router.sdkListener)
        IronSource.loadISDemandOnlyRewardedVideo(instanceId)
    }

    // Another adapter may have loaded the same instance id meanwhile.
    fun show(activity: Activity, instanceId: String, handler: IronSourceRewardedAdHandler) {
        router.register(instanceId, handler)
        IronSource.showISDemandOnlyRewardedVideo(activity, instanceId)
    }

    fun release(handler: IronSourceRewardedAdHandler?) {
        handler?.let { router.unregister(it) }
    }
}
