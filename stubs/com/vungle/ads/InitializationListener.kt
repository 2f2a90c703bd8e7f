// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

/**
 * Receives the result of [VungleAds.init].
 */
interface InitializationListener {

    fun onSuccess()

    fun onError(vungleError: VungleError)
}
