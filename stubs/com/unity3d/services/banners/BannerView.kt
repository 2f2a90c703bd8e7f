// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): a banner view that loads on the calling thread.
package com.unity3d.services.banners

import android.app.Activity
import android.widget.FrameLayout
import com.unity3d.ads.UnityAds

/**
 * A banner of one placement and size. It reports itself shown when it is attached to a window.
 */
class BannerView(
    activity: Activity,
    val placementId: String,
    size: UnityBannerSize,
) : FrameLayout(activity) {

    var listener: IListener? = null

    fun load() {
        when {
            !UnityAds.isInitialized() -> listener?.onBannerFailedToLoad(this, BannerErrorInfo("Unity Ads is not initialized"))
            placementId.isBlank() -> listener?.onBannerFailedToLoad(this, BannerErrorInfo("Empty placement id"))
            else -> listener?.onBannerLoaded(this)
        }
    }

    fun destroy() {
        listener = null
        removeAllViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.onBannerShown(this)
    }

    interface IListener {

        fun onBannerLoaded(bannerAdView: BannerView)

        fun onBannerShown(bannerAdView: BannerView)

        fun onBannerClick(bannerAdView: BannerView)

        fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo)

        fun onBannerLeftApplication(bannerAdView: BannerView)
    }
}
