// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.banner

import android.content.Context
import android.view.View
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject

/**
 * The host's base for banner adapters, created by class name.
 */
abstract class MediatedBannerAdapter {

    /**
     * When true, the host records impressions itself.
     */
    open val shouldTrackImpressionAutomatically: Boolean = true

    abstract fun getAdObject(): MediatedAdObject?

    abstract fun getAdapterInfo(): MediatedAdapterInfo

    abstract fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    )

    abstract fun onInvalidate()

    interface MediatedBannerAdapterListener {

        fun onAdLoaded(view: View)

        fun onAdFailedToLoad(error: MediatedAdRequestError)

        fun onAdClicked()

        fun onAdImpression()

        fun onAdLeftApplication()
    }
}
