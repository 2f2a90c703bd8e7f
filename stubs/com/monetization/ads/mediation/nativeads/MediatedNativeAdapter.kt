// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.nativeads

import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject

/**
 * The host's base for native ad adapters, created by class name.
 */
abstract class MediatedNativeAdapter {

    abstract fun getAdObject(): MediatedAdObject?

    open fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder().build()

    abstract fun loadAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    )

    open fun onInvalidate() {}
}
