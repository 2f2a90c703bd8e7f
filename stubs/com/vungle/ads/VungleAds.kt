// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

import android.content.Context

/**
 * The SDK's entry point. Initialization completes at once, on the calling thread.
 */
object VungleAds {

    private var initialized = false

    @JvmStatic
    fun init(context: Context, appId: String, callback: InitializationListener) {
        initialized = true
        callback.onSuccess()
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    fun getSdkVersion(): String = "7.4.2"

    /**
     * A bidding token made from the app's package name.
     */
    @JvmStatic
    fun getBiddingToken(context: Context): String = "bidding-token-${context.packageName}"
}
