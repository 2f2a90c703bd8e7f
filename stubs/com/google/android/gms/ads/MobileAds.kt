// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads

import android.content.Context

/**
 * The SDK's entry point.
 */
object MobileAds {

    /**
     * Initialization completes at once: the stand-in has nothing to set up.
     */
    @JvmStatic
    fun initialize(context: Context) = Unit
}
