/*
 * Serves as both the initializer's listener and the banner's load listener, so one object carries
 * a request from SDK start-up to the host. On success it builds the wrapper through the adapter's
 * viewFactory, sizes its view in pixels from the banner's dp size, stores it on the adapter and
 * starts the load with itself as listener. An initialization failure takes the same error path as
 * a failed load.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import android.view.ViewGroup
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.yandex.mobile.ads.mediation.mintegral.MintegralInitializer

/**
 * Once the SDK is ready, creates the banner view in the chosen size, stores it on the adapter and
 * loads it. Passes the banner's events to the host.
 */
internal class MintegralBannerLoadCallback(
    private val adapter: MintegralBannerAdapter,
    private val banner: BannerSize,
    private val context: Context,
    private val placementId: String?,
    private val adUnitId: String?,
    private val adMarkup: String?,
    private val listener: MediatedBannerAdapterListener,
) : MintegralInitializer.Listener, BannerAdListener {

    override fun onInitializationSuccess() {
        val wrapper = adapter.viewFactory.createBanner(context, banner, placementId, adUnitId)
        val sizeUtils = adapter.bannerSizeUtils
        wrapper.bannerView()?.layoutParams = ViewGroup.LayoutParams(
            sizeUtils.dpToPx(context, banner.width()),
            sizeUtils.dpToPx(context, banner.height()),
        )
        // Stored before loading, because onLoadSuccessed reads the view back from the adapter.
        adapter.bannerWrapper = wrapper
        wrapper.load(adMarkup, this)
    }

    override fun onInitializationFailure(message: String) = onLoadFailed(message)

    override fun onLoadSuccessed() {
        adapter.bannerWrapper?.bannerView()?.let { listener.onAdLoaded(it) }
    }

    /**
     * Initialization and load failures alike become host errors through the adapter's error
     * factory.
     */
    override fun onLoadFailed(message: String) = listener.onAdFailedToLoad(adapter.errorFactory.createError(message))

    override fun onLogImpression() = listener.onAdImpression()

    override fun onClick() = listener.onAdClicked()
}
