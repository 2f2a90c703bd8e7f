package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener

/**
 * Builds the adapters' collaborators. The initializer and the per-format routers are shared, because the SDK
 * initializes once and has one listener per format; each adapter gets its own controllers.
 */
internal object IronSourceComponentFactory {

    private val initializer = IronSourceInitializer()
    private val interstitialRouter = IronSourceListenerRouter(ISDemandOnlyInterstitialListener::class.java)
    private val rewardedRouter = IronSourceListenerRouter(ISDemandOnlyRewardedVideoListener::class.java)

    fun initializer() = initializer

    fun privacySettingsConfigurator() = IronSourcePrivacyConfigurator()

    fun levelPlayBannerController() = LevelPlayBannerController()

    fun levelPlayInterstitialController() = LevelPlayInterstitialController(interstitialRouter)

    fun rewardedController() = IronSourceRewardedController(rewardedRouter)
}
