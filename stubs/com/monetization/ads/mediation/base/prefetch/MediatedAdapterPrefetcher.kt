// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.base.prefetch

import android.content.Context

/**
 * An adapter that can load an ad ahead of the host's request.
 */
interface MediatedAdapterPrefetcher {

    fun prefetchAd(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedAdapterPrefetchListener,
    )
}
