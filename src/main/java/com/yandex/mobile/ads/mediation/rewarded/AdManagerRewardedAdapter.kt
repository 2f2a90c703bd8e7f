/*
 * Specializes the shared Google rewarded adapter for Ad Manager. The constructor forwards its five
 * collaborators unchanged to GoogleMediatedRewardedAdapter, each defaulting to a new instance or
 * one built by a factory. The class body only sets googleMediationNetwork. Its one default that
 * differs from the AdMob variant is the view factory, taken from
 * GoogleComponentFactory.adManagerViewFactory. Any collaborator can be replaced through the
 * constructor.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.yandex.mobile.ads.mediation.google.AdInfoProvider
import com.yandex.mobile.ads.mediation.google.DataParserFactory
import com.yandex.mobile.ads.mediation.google.ErrorConverter
import com.yandex.mobile.ads.mediation.google.GoogleComponentFactory
import com.yandex.mobile.ads.mediation.google.GoogleMediatedRewardedAdapter
import com.yandex.mobile.ads.mediation.google.GoogleMediationNetwork
import com.yandex.mobile.ads.mediation.google.GoogleViewFactory
import com.yandex.mobile.ads.mediation.google.MediationInitializer

/**
 * Adapter that loads Ad Manager rewarded ads.
 */
class AdManagerRewardedAdapter(
    infoProvider: AdInfoProvider = AdInfoProvider(),
    dataParserFactory: DataParserFactory = DataParserFactory(),
    errorConverter: ErrorConverter = ErrorConverter(),
    initializer: MediationInitializer = GoogleComponentFactory.initializer(),
    viewFactory: GoogleViewFactory = GoogleComponentFactory.adManagerViewFactory(),
) : GoogleMediatedRewardedAdapter(
    infoProvider,
    dataParserFactory,
    errorConverter,
    initializer,
    viewFactory,
) {

    override val googleMediationNetwork = GoogleMediationNetwork.ADMANAGER
}
