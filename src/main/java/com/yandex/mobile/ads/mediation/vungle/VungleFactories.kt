/*
 * Supplies a new instance of each Vungle collaborator on every call, so each adapter built through
 * its no-argument constructor gets its own initializer, config, privacy configurator, and view and
 * loader factories.
 */
package com.yandex.mobile.ads.mediation.vungle

/**
 * Makes the collaborators of the Vungle adapters' no-argument constructors.
 */
internal object VungleFactories {

    fun provideInitializer(): VungleInitializer = VungleInitializer()

    fun provideConfig(): VungleConfig = VungleConfig()

    fun providePrivacySettingsConfigurator(): VunglePrivacyConfigurator = VunglePrivacyConfigurator()

    fun provideBannerViewFactory(): VungleBannerViewFactory = VungleBannerViewFactory()

    fun provideViewFactory(): VungleViewFactory = VungleViewFactory()

    fun provideNativeAdLoaderFactory(): VungleAdLoaderFactory = VungleAdLoaderFactory()
}
