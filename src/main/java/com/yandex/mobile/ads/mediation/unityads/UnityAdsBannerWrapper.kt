package com.yandex.mobile.ads.mediation.unityads

import android.app.Activity
import android.view.View
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

/**
 * Holds one banner view of the given size; the view is created when the placement id arrives with [load].
 */
class UnityAdsBannerWrapper(
    private val activity: Activity,
    private val size: UnityBannerSize,
) {

    private var bannerView: BannerView? = null

    fun bannerView(): View? = bannerView

    fun load(params: LoadParams, listener: BannerView.IListener) {
        bannerView = BannerView(activity, params.placementId, size).also {
            it.listener = listener
            it.load()
        }
    }

    fun destroy() {
        bannerView?.destroy()
        bannerView = null
    }

    class LoadParams(val placementId: String)
}
