// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.nativeads

import android.view.View

/**
 * A loaded native ad as the host sees it: its assets, and binding to the host's view.
 */
interface MediatedNativeAd {

    val mediatedNativeAdAssets: MediatedNativeAdAssets

    fun bindNativeAd(view: View)

    fun unbindNativeAd(view: View)

    fun destroy()
}
