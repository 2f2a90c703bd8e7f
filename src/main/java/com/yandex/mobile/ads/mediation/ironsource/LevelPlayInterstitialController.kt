package com.yandex.mobile.ads.mediation.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener

/**
 * Loads and shows one adapter's demand-only interstitial, and remembers the instance id it last loaded.
 */
class LevelPlayInterstitialController internal constructor(
    private val router: IronSourceListenerRouter<ISDemandOnlyInterstitialListener>,
) {

    private var instanceId: String? = null

    val isAdReady: Boolean
        get() = instanceId?.let { IronSource.isISDemandOnlyInterstitialReady(it) } ?: false

    fun loadAd(listener: IronSourceAdListener, instanceId: String) {
        this.instanceId = instanceId
        router.register(instanceId, listener)
        IronSource.setISDemandOnlyInterstitialListener(router.sdkListener)
        IronSource.loadISDemandOnlyInterstitial(instanceId)
    }

    // Another adapter may have loaded the same instance id meanwhile.
    fun showAd(activity: Activity, instanceId: String, listener: IronSourceAdListener) {
        router.register(instanceId, listener)
        IronSource.showISDemandOnlyInterstitial(activity, instanceId)
    }

    fun release(adListener: IronSourceAdListener?) {
        adListener?.let { router.unregister(it) }
    }
}
