// Stand-in for this ad network's SDK (not rebuilt here).
package com.ironsource.mediationsdk.sdk

/**
 * Hears that the SDK has finished initializing.
 */
fun interface InitializationListener {

    fun onInitializationComplete()
}
