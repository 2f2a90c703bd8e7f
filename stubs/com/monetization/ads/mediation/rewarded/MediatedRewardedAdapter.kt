// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.rewarded

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject

/**
 * The host's base for rewarded adapters, created by class name.
 */
abstract class MediatedRewardedAdapter {

    /**
     * When true, the host records impressions itself.
     */
    open fun getShouldTrackImpressionAutomatically(): Boolean = true

    abstract fun getAdObject(): MediatedAdObject?

    abstract fun getAdapterInfo(): MediatedAdapterInfo

    abstract fun isLoaded(): Boolean

    abstract fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    )

    abstract fun showRewardedAd(activity: Activity)

    abstract fun onInvalidate()
}
