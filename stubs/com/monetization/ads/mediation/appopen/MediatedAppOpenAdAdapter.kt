// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.appopen

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject

/**
 * The host's base for app-open adapters, created by class name.
 */
abstract class MediatedAppOpenAdAdapter {

    /**
     * When true, the host records impressions itself.
     */
    open val shouldTrackImpressionAutomatically: Boolean = true

    abstract fun getAdObject(): MediatedAdObject?

    abstract fun getAdapterInfo(): MediatedAdapterInfo

    abstract fun isLoaded(): Boolean

    abstract fun loadAppOpenAd(
        context: Context,
        listener: MediatedAppOpenAdAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    )

    abstract fun showAppOpenAd(activity: Activity)

    abstract fun onInvalidate()

    interface MediatedAppOpenAdAdapterListener {

        fun onAppOpenAdLoaded()

        fun onAppOpenAdFailedToLoad(error: MediatedAdRequestError)

        fun onAppOpenAdShown()

        fun onAppOpenAdImpression()

        fun onAppOpenAdClicked()

        fun onAppOpenAdDismissed()
    }
}
