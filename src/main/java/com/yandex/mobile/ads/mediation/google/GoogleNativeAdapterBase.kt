/*
 * Loads a native ad through the shared load helper, which checks the ad unit id and initializes
 * the SDK. It then builds an SDK loader for the network with two listeners: one turns the loaded
 * ad into host assets and hands the ad back through a setter, and the other reports load events
 * and errors. The stored ad backs getAdObject and is destroyed in onInvalidate.
 */
package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener

/**
 * Shared native adapter: loads a native ad for the server's ad unit id through the network's
 * loader factory and hands the host its assets. The subclass picks the network, which is read
 * only when adapter info is asked for.
 */
abstract class GoogleNativeAdapterBase(
    private val infoProvider: AdInfoProvider,
    private val errorConverter: ErrorConverter,
    dataParserFactory: DataParserFactory,
    private val adListenerFactory: AdListenerFactory,
    private val mediatedAdAssetsCreator: MediatedAssetsCreator,
    initializer: MediationInitializer,
    private val nativeAdLoaderFactory: NativeAdLoaderFactory,
) : MediatedNativeAdapter() {

    abstract val googleMediationNetwork: GoogleMediationNetwork

    private val loadHelper = AdLoadHelper(dataParserFactory, initializer, errorConverter)
    private var nativeAd: NativeAd? = null

    override fun getAdObject(): MediatedAdObject? = loadHelper.createAdObject(nativeAd)

    override fun getAdapterInfo(): MediatedAdapterInfo = infoProvider.getAdapterInfo(googleMediationNetwork)

    override fun loadAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        val listener = mediatedNativeAdapterListener
        loadHelper.load(context, localExtras, serverExtras, listener::onAdFailedToLoad) { id ->
            nativeAdLoaderFactory.loadNativeAd(
                context,
                id,
                adListenerFactory.createNativeAdLoadedListener(mediatedAdAssetsCreator, listener) { nativeAd = it },
                adListenerFactory.createAdListener(listener, errorConverter),
            )
        }
    }

    override fun onInvalidate() {
        // Destroys the SDK ad to release its resources before the reference is dropped.
        nativeAd?.destroy()
        nativeAd = null
    }
}
