// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.base.prefetch

import com.monetization.ads.mediation.base.MediatedAdRequestError

/**
 * Receives the result of a prefetch.
 */
interface MediatedAdapterPrefetchListener {

    fun onPrefetchLoaded()

    fun onPrefetchFailedToLoad(error: MediatedAdRequestError)
}
