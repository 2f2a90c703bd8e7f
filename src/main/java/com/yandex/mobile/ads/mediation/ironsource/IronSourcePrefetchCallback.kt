package com.yandex.mobile.ads.mediation.ironsource

import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetchListener

/**
 * The rewarded adapter's prefetch listener; it adds nothing to [IronSourcePrefetchListener].
 */
class IronSourcePrefetchCallback(
    prefetchListener: MediatedAdapterPrefetchListener,
    adapterHelper: IronSourceAdapterHelper,
) : IronSourcePrefetchListener(prefetchListener, adapterHelper)
