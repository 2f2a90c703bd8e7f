package com.yandex.mobile.ads.mediation.interstitial

import com.yandex.mobile.ads.mediation.google.AdInfoProvider
import com.yandex.mobile.ads.mediation.google.DataParserFactory
import com.yandex.mobile.ads.mediation.google.ErrorConverter
import com.yandex.mobile.ads.mediation.google.GoogleViewFactory
import com.yandex.mobile.ads.mediation.google.GoogleComponentFactory
import com.yandex.mobile.ads.mediation.google.GoogleInterstitialAdapter
import com.yandex.mobile.ads.mediation.google.GoogleMediationNetwork
import com.yandex.mobile.ads.mediation.google.MediationInitializer

/**
 * Mediation adapter for AdManager interstitial ads.
 *
 * @param infoProvider Interstitial ad info provider
 * @param dataParserFactory Ad data parser
 * @param errorConverter Error converter
 * @param initializer Interstitial ad initializer
 * @param viewFactory Ad loaders/views factory
 */
class AdManagerInterstitialAdapter internal constructor(
    infoProvider: AdInfoProvider = AdInfoProvider(),
    dataParserFactory: DataParserFactory = DataParserFactory(),
    errorConverter: ErrorConverter = ErrorConverter(),
    initializer: MediationInitializer = GoogleComponentFactory.initializer(),
    viewFactory: GoogleViewFactory = GoogleComponentFactory.adManagerViewFactory(),
) : GoogleInterstitialAdapter(
    infoProvider = infoProvider,
    dataParserFactory = dataParserFactory,
    initializer = initializer,
    errorConverter = errorConverter,
    viewFactory = viewFactory,
) {

    /**
     * Selects the AdManager network. Besides this, only the default view factory differs from
     * AdMobInterstitialAdapter. Loading, showing and error handling all come from
     * GoogleInterstitialAdapter, so behaviour changes belong there.
     */
    override val googleMediationNetwork = GoogleMediationNetwork.ADMANAGER
}
