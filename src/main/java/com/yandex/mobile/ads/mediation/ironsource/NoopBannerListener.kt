package com.yandex.mobile.ads.mediation.ironsource

import android.view.View
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.monetization.ads.mediation.base.MediatedAdRequestError

/**
 * The host banner listener of a prefetch, which has none: it ignores every event.
 */
class NoopBannerListener : MediatedBannerAdapterListener {

    override fun onAdLoaded(view: View) = Unit

    override fun onAdFailedToLoad(error: MediatedAdRequestError) = Unit

    override fun onAdClicked() = Unit

    override fun onAdImpression() = Unit

    override fun onAdLeftApplication() = Unit
}
