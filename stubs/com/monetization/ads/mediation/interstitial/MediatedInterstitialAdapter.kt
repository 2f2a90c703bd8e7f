// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject

/**
 * The host's base for interstitial adapters, created by class name.
 */
abstract class MediatedInterstitialAdapter {

    /**
     * When true, the host records impressions itself.
     */
    open val shouldTrackImpressionAutomatically: Boolean = true

    abstract fun getAdObject(): MediatedAdObject?

    abstract fun getAdapterInfo(): MediatedAdapterInfo

    abstract fun isLoaded(): Boolean

    abstract fun loadInterstitial(
        context: Context,
        listener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    )

    abstract fun showInterstitial(activity: Activity)

    abstract fun onInvalidate()

    interface MediatedInterstitialAdapterListener {

        fun onInterstitialLoaded()

        fun onInterstitialFailedToLoad(error: MediatedAdRequestError)

        fun onInterstitialShown()

        fun onInterstitialImpression()

        fun onInterstitialClicked()

        fun onInterstitialDismissed()

        fun onInterstitialLeftApplication()
    }
}
