// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.out

/**
 * Receives a banner view's events.
 */
interface BannerAdListener {

    fun onLoadSuccessed()

    fun onLoadFailed(message: String)

    fun onLogImpression()

    fun onClick()
}
