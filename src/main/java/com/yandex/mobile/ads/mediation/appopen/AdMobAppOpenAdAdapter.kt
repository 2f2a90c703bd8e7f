/*
 * Supplies an AdMob app-open adapter by configuring the shared Google base adapter: injected
 * collaborators are forwarded to the base, and the network is fixed to ADMOB.
 */
package com.yandex.mobile.ads.mediation.appopen

import com.yandex.mobile.ads.mediation.google.AdInfoProvider
import com.yandex.mobile.ads.mediation.google.DataParserFactory
import com.yandex.mobile.ads.mediation.google.ErrorConverter
import com.yandex.mobile.ads.mediation.google.GoogleBaseAdapter
import com.yandex.mobile.ads.mediation.google.GoogleComponentFactory
import com.yandex.mobile.ads.mediation.google.GoogleMediationNetwork
import com.yandex.mobile.ads.mediation.google.ListenerFactory
import com.yandex.mobile.ads.mediation.google.MediationInitializer
import com.yandex.mobile.ads.mediation.google.ViewFactory

class AdMobAppOpenAdAdapter(
    infoProvider: AdInfoProvider,
    dataParserFactory: DataParserFactory,
    initializer: MediationInitializer,
    errorConverter: ErrorConverter,
    listenerFactory: ListenerFactory,
    viewFactory: ViewFactory,
) : GoogleBaseAdapter(
    infoProvider,
    dataParserFactory,
    errorConverter,
    initializer,
    listenerFactory,
    viewFactory,
) {
    /**
     * The no-argument constructor builds default collaborators, taking the initializer and the
     * app-open view factory from GoogleComponentFactory. The primary constructor passes
     * errorConverter to the base before initializer, the reverse of its own parameter order.
     */
    constructor() : this(
        AdInfoProvider(),
        DataParserFactory(),
        GoogleComponentFactory.initializer(),
        ErrorConverter(),
        ListenerFactory(),
        GoogleComponentFactory.appOpenAdViewFactory(),
    )

    override val googleMediationNetwork: GoogleMediationNetwork = GoogleMediationNetwork.ADMOB
}
