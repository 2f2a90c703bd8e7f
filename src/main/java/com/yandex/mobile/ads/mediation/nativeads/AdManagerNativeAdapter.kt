/*
 * Exposes Google Ad Manager native ads to the mediation framework by handing a set of
 * collaborators to GoogleNativeAdapterBase, which holds the loading behaviour. Only the network
 * constant and the loader factory differ from the AdMob adapter.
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
 * The base constructor takes the listener factory before the assets creator, so the forwarding
 * order differs from this constructor's own parameter order.
 */
class AdManagerNativeAdapter(
    infoProvider: AdInfoProvider,
    errorConverter: ErrorConverter,
    dataParserFactory: DataParserFactory,
    mediatedAdAssetsCreator: MediatedAssetsCreator,
    adListenerFactory: AdListenerFactory,
    initializer: MediationInitializer,
    nativeAdLoaderFactory: NativeAdLoaderFactory,
): GoogleNativeAdapterBase(
    infoProvider,
    errorConverter,
    dataParserFactory,
    adListenerFactory,
    mediatedAdAssetsCreator,
    initializer,
    nativeAdLoaderFactory,
) {
    /**
     * This value is the only member that separates this adapter from AdMobNativeAdapter apart from
     * the loader factory.
     */
    override val googleMediationNetwork = GoogleMediationNetwork.ADMANAGER

    /**
     * Wires default instances, taking the shared initializer and the Ad Manager loader factory
     * from GoogleComponentFactory; the primary constructor lets tests inject replacements.
     */
    constructor() : this(
        AdInfoProvider(),
        ErrorConverter(),
        DataParserFactory(),
        MediatedAssetsCreator(),
        AdListenerFactory(),
        GoogleComponentFactory.initializer(),
        GoogleComponentFactory.provideAdManagerNativeAdLoaderFactory(),
    )
}
