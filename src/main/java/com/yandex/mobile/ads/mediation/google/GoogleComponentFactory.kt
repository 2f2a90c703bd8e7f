/*
 * Hands out the default components of the Google adapters. Each call except initializer builds a
 * fresh factory set to AdMob or AdManager.
 */
package com.yandex.mobile.ads.mediation.google

/**
 * Default components of the Google adapters: one shared initializer and the per-network factories.
 */
object GoogleComponentFactory {

    /**
     * One instance is shared by all adapters, so its once-per-process flag is shared too and the
     * SDK is initialized only on the first load.
     */
    private val initializer = MediationInitializer()

    fun initializer() = initializer

    fun appOpenAdViewFactory() = ViewFactory()

    fun adMobBannerViewFactory() = BannerViewFactory(GoogleMediationNetwork.ADMOB)

    fun adManagerBannerViewFactory() = BannerViewFactory(GoogleMediationNetwork.ADMANAGER)

    fun adMobViewFactory() = GoogleViewFactory(GoogleMediationNetwork.ADMOB)

    fun adManagerViewFactory() = GoogleViewFactory(GoogleMediationNetwork.ADMANAGER)

    fun provideAdMobNativeAdLoaderFactory() = NativeAdLoaderFactory(GoogleMediationNetwork.ADMOB)

    fun provideAdManagerNativeAdLoaderFactory() = NativeAdLoaderFactory(GoogleMediationNetwork.ADMANAGER)
}
