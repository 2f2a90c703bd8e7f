package com.yandex.mobile.ads.mediation.ironsource

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetchListener

/**
 * Reports the result of a prefetch's load to the host's prefetch listener.
 */
open class IronSourcePrefetchListener(
    private val prefetchListener: MediatedAdapterPrefetchListener,
    protected val adapterHelper: IronSourceAdapterHelper,
) {

    fun onPrefetchLoaded() = prefetchListener.onPrefetchLoaded()

    fun onPrefetchFailedToLoad(error: MediatedAdRequestError) = prefetchListener.onPrefetchFailedToLoad(error)
}
