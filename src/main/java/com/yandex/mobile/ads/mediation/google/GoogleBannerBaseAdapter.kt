package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.google.android.gms.ads.BaseAdView
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject

/**
 * Shared banner adapter: makes the network's banner view for the server's ad unit id in the chosen
 * size and loads it; a missing size is an invalid request. The subclass picks the network, which
 * is read only when adapter info is asked for.
 */
abstract class GoogleBannerBaseAdapter(
    private val infoProvider: AdInfoProvider,
    private val sizeConfigurator: SizeConfigurator,
    dataParserFactory: DataParserFactory,
    initializer: MediationInitializer,
    private val errorConverter: ErrorConverter,
    private val viewFactory: BannerViewFactory,
    private val viewListenerFactory: ViewListenerFactory,
) : MediatedBannerAdapter() {

    abstract val googleMediationNetwork: GoogleMediationNetwork

    private val loadHelper = AdLoadHelper(dataParserFactory, initializer, errorConverter)
    private var adView: BaseAdView? = null

    override fun getAdObject(): MediatedAdObject? = loadHelper.createAdObject(adView)

    override fun getAdapterInfo(): MediatedAdapterInfo = infoProvider.getAdapterInfo(googleMediationNetwork)

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        loadHelper.load(
            context,
            localExtras,
            serverExtras,
            mediatedBannerAdapterListener::onAdFailedToLoad,
            sizeConfigurator::createAdSize,
        ) { id, adSize ->
            val view = viewFactory.createBannerView(context, id, adSize)
            adView = view
            view.adListener = viewListenerFactory.createAdListener(view, mediatedBannerAdapterListener, errorConverter)
            viewFactory.loadBanner(view)
        }
    }

    override fun onInvalidate() {
        adView?.destroy()
        adView = null
    }
}
