package com.yandex.mobile.ads.mediation.bigoads

/**
 * Builds the adapters' default helpers around one shared SDK wrapper.
 */
internal object BigoAdsComponentFactory {

    private val sdk = BigoAdsSdkWrapper()

    fun bannerViewFactory() = BannerViewFactory(sdk)

    fun bigoInterstitialLoaderFactory() = BigoInterstitialLoaderFactory(sdk)

    fun provideLoaderFactory() = BigoLoaderFactory(sdk)

    fun loaderFactory() = BigoAdsLoaderFactory(sdk)

    fun bigoAdsSdk() = sdk

    fun privacyConfigurator() = BigoAdsPrivacyConfigurator()
}
