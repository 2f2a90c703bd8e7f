/*
 * Supplies an Ad Manager banner adapter by configuring the shared Google banner base adapter. The
 * primary constructor forwards injected collaborators, the no-argument constructor builds
 * defaults, and the network is fixed to ADMANAGER.
 */
package com.yandex.mobile.ads.mediation.banner

import com.yandex.mobile.ads.mediation.google.AdInfoProvider
import com.yandex.mobile.ads.mediation.google.BannerViewFactory
import com.yandex.mobile.ads.mediation.google.DataParserFactory
import com.yandex.mobile.ads.mediation.google.ErrorConverter
import com.yandex.mobile.ads.mediation.google.GoogleBannerBaseAdapter
import com.yandex.mobile.ads.mediation.google.GoogleComponentFactory
import com.yandex.mobile.ads.mediation.google.GoogleMediationNetwork
import com.yandex.mobile.ads.mediation.google.MediationInitializer
import com.yandex.mobile.ads.mediation.google.SizeConfigurator
import com.yandex.mobile.ads.mediation.google.ViewListenerFactory

/**
 * Arguments reach the base in a different order from these parameters: initializer comes before
 * errorConverter, and viewFactory before viewListenerFactory. Any reordering must keep them
 * matched by role, not by position.
 */
class AdManagerBannerAdapter(
    infoProvider: AdInfoProvider,
    sizeConfigurator: SizeConfigurator,
    dataParserFactory: DataParserFactory,
    errorConverter: ErrorConverter,
    initializer: MediationInitializer,
    viewListenerFactory: ViewListenerFactory,
    viewFactory: BannerViewFactory,
) : GoogleBannerBaseAdapter(
    infoProvider,
    sizeConfigurator,
    dataParserFactory,
    initializer,
    errorConverter,
    viewFactory,
    viewListenerFactory,
) {
    /**
     * The initializer and the Ad Manager banner view factory come from GoogleComponentFactory; the
     * other defaults are created fresh for each adapter.
     */
    constructor() : this(
        AdInfoProvider(),
        SizeConfigurator(),
        DataParserFactory(),
        ErrorConverter(),
        GoogleComponentFactory.initializer(),
        ViewListenerFactory(),
        GoogleComponentFactory.adManagerBannerViewFactory(),
    )

    override val googleMediationNetwork: GoogleMediationNetwork = GoogleMediationNetwork.ADMANAGER
}
