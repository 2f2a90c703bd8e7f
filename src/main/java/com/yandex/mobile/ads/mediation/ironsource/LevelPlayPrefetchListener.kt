package com.yandex.mobile.ads.mediation.ironsource

import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetchListener

/**
 * The banner's prefetch listener, which can also report that the banner was not loaded while still shown.
 */
class LevelPlayPrefetchListener(
    prefetchListener: MediatedAdapterPrefetchListener,
    adapterHelper: IronSourceAdapterHelper,
) : IronSourcePrefetchListener(prefetchListener, adapterHelper) {

    fun onLoadWhileShowing(code: Int, reason: String) =
        onPrefetchFailedToLoad(adapterHelper.createPrefetchError(code, reason))
}
