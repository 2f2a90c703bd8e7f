package com.yandex.mobile.ads.mediation.ironsource

import android.app.Activity

/**
 * Loads and shows one adapter's demand-only ads of one full-screen format through the SDK's calls for that
 * format, and remembers the instance id it last loaded.
 */
open class IronSourceAdController<T : Any> internal constructor(
    private val router: IronSourceListenerRouter<T>,
    private val setSdkListener: (T) -> Unit,
    private val isSdkAdReady: (String) -> Boolean,
    private val loadSdkAd: (String) -> Unit,
    private val showSdkAd: (Activity, String) -> Unit,
) {

    private var instanceId: String? = null

    protected fun isReady() = instanceId?.let(isSdkAdReady) ?: false

    fun load(listener: T, instanceId: String) {
        this.instanceId = instanceId
        router.register(instanceId, listener)
        setSdkListener(router.sdkListener)
        loadSdkAd(instanceId)
    }

    // Registers the listener again: another adapter may have loaded the same instance id meanwhile.
    fun show(activity: Activity, instanceId: String, listener: T) {
        router.register(instanceId, listener)
        showSdkAd(activity, instanceId)
    }

    fun release(listener: T?) {
        listener?.let { router.unregister(it) }
    }
}
