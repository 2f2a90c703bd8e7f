package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.google.android.gms.ads.BaseAdView
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo

/**
 * Shared banner adapter: makes the network's banner view for the server's ad unit id in the chosen
 * size and loads it. The subclass picks the network, which is read only when adapter info is
 * asked for.
 */
abstract class GoogleBannerBaseAdapter(
    private val infoProvider: AdInfoProvider,
    private val sizeConfigurator: SizeConfigurator,
    private val dataParserFactory: DataParserFactory,
    private val initializer: MediationInitializer,
    private val errorConverter: ErrorConverter,
    private val viewFactory: BannerViewFactory,
    private val viewListenerFactory: ViewListenerFactory,
) : MediatedBannerAdapter() {

    abstract val googleMediationNetwork: GoogleMediationNetwork

    private var adUnitId: String? = null
    private var adView: BaseAdView? = null

    override fun getAdObject(): MediatedAdObject? = adView?.let {
        MediatedAdObject(it, MediatedAdObjectInfo.Builder().setAdUnitId(adUnitId).build())
    }

    override fun getAdapterInfo(): MediatedAdapterInfo = infoProvider.getAdapterInfo(googleMediationNetwork)

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        val listener = mediatedBannerAdapterListener
        try {
            val parser = dataParserFactory.create(localExtras, serverExtras)
            // The id is stored before it is checked; a missing id or size is an invalid request.
            val id = parser.adUnitId
            adUnitId = id
            val adSize = sizeConfigurator.createAdSize(parser)
            if (id.isNullOrEmpty() || adSize == null) {
                listener.onAdFailedToLoad(errorConverter.createInvalidRequestError())
                return
            }
            initializer.initialize(context)
            val view = viewFactory.createBannerView(context, id, adSize)
            adView = view
            view.adListener = viewListenerFactory.createAdListener(view, listener, errorConverter)
            viewFactory.loadBanner(view)
        } catch (t: Throwable) {
            listener.onAdFailedToLoad(errorConverter.convert(t))
        }
    }

    override fun onInvalidate() {
        adView?.destroy()
        adView = null
    }
}
