// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads

import android.content.Context
import android.view.ViewGroup

/**
 * A banner view: loading answers at once with onAdLoaded on its listener.
 */
abstract class BaseAdView(context: Context) : ViewGroup(context) {

    var adUnitId: String? = null
    var adSize: AdSize? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        adListener?.onAdLoaded()
    }

    fun destroy() {
        adListener = null
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit
}
