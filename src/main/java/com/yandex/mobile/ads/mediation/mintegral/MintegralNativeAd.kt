package com.yandex.mobile.ads.mediation.mintegral

import android.view.View
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBNativeHandler
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets

/**
 * A loaded native campaign as the host sees it. Binding a view registers it with the loader.
 */
internal class MintegralNativeAd(
    private val loader: MBNativeHandler,
    private val campaign: Campaign,
    override val mediatedNativeAdAssets: MediatedNativeAdAssets,
) : MediatedNativeAd {

    override fun bindNativeAd(view: View) = loader.registerView(view, campaign)

    override fun unbindNativeAd(view: View) = loader.unregisterView(view, campaign)

    override fun destroy() = loader.release()
}
