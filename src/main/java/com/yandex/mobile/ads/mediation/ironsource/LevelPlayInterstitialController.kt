/*
 * Wraps the generic ad controller with the SDK's interstitial calls and the shared interstitial
 * router. Its own members only rename base methods and pass their arguments through unchanged.
 */
package com.yandex.mobile.ads.mediation.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener

/**
 * Loads and shows one adapter's demand-only interstitials.
 */
class LevelPlayInterstitialController internal constructor(
    router: IronSourceListenerRouter<ISDemandOnlyInterstitialListener>,
) : IronSourceAdController<ISDemandOnlyInterstitialListener>(
    router,
    IronSource::setISDemandOnlyInterstitialListener,
    IronSource::isISDemandOnlyInterstitialReady,
    IronSource::loadISDemandOnlyInterstitial,
    IronSource::showISDemandOnlyInterstitial,
) {

    val isAdReady: Boolean
        get() = isReady()

    /**
     * Keeps the base load's argument order: the listener first, then the instance id.
     */
    fun loadAd(listener: IronSourceAdListener, instanceId: String) = load(listener, instanceId)

    fun showAd(activity: Activity, instanceId: String, listener: IronSourceAdListener) =
        show(activity, instanceId, listener)
}
