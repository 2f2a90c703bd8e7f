package com.yandex.mobile.ads.mediation.unityads

/**
 * Shared Unity Ads dependencies: every adapter uses the same initializer, so the SDK is initialized once.
 */
object UnityAdsDependencies {

    private val initializer = UnityAdsInitializer()
    private val privacyConfigurator = UnityAdsPrivacyConfigurator()
    private val viewFactory = UnityAdsViewFactory()

    fun providePrivacySettingsConfigurator(): UnityAdsPrivacyConfigurator = privacyConfigurator

    fun provideInitializerController(): UnityAdsInitializer = initializer

    fun provideViewFactory(): UnityAdsViewFactory = viewFactory
}
