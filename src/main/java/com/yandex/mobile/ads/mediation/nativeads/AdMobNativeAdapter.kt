/*
 * Exposes Google AdMob native ads to the mediation framework by passing collaborators to
 * GoogleNativeAdapterBase, which does the actual loading. It mirrors AdManagerNativeAdapter except
 * for the network constant and the loader factory.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.yandex.mobile.ads.mediation.google.AdInfoProvider
import com.yandex.mobile.ads.mediation.google.AdListenerFactory
import com.yandex.mobile.ads.mediation.google.DataParserFactory
import com.yandex.mobile.ads.mediation.google.ErrorConverter
import com.yandex.mobile.ads.mediation.google.GoogleComponentFactory
import com.yandex.mobile.ads.mediation.google.GoogleMediationNetwork
import com.yandex.mobile.ads.mediation.google.GoogleNativeAdapterBase
import com.yandex.mobile.ads.mediation.google.MediatedAssetsCreator
import com.yandex.mobile.ads.mediation.google.MediationInitializer
import com.yandex.mobile.ads.mediation.google.NativeAdLoaderFactory

/**
 * Parameters are forwarded with the listener factory moved ahead of the assets creator to match
 * the base constructor's order.
 */
class AdMobNativeAdapter(
    infoProvider: AdInfoProvider,
    errorConverter: ErrorConverter,
    dataParserFactory: DataParserFactory,
    mediatedAdAssetsCreator: MediatedAssetsCreator,
    adListenerFactory: AdListenerFactory,
    initializer: MediationInitializer,
    nativeAdLoaderFactory: NativeAdLoaderFactory,
) : GoogleNativeAdapterBase(
    infoProvider,
    errorConverter,
    dataParserFactory,
    adListenerFactory,
    mediatedAdAssetsCreator,
    initializer,
    nativeAdLoaderFactory,
) {
    /**
     * Picks ADMOB as the network for the shared base logic.
     */
    override val googleMediationNetwork = GoogleMediationNetwork.ADMOB

    /**
     * Default wiring; only the loader factory is AdMob-specific, and the initializer comes from
     * the same GoogleComponentFactory call the Ad Manager adapter uses.
     */
    constructor() : this(
        AdInfoProvider(),
        ErrorConverter(),
        DataParserFactory(),
        MediatedAssetsCreator(),
        AdListenerFactory(),
        GoogleComponentFactory.initializer(),
        GoogleComponentFactory.provideAdMobNativeAdLoaderFactory(),
    )
}
