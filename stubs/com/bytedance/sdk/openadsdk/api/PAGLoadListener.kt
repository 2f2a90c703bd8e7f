// Stand-in for the Pangle network's ad SDK (not rebuilt here).
package com.bytedance.sdk.openadsdk.api

/**
 * Receives the result of an ad load.
 */
interface PAGLoadListener<T> {

    fun onAdLoaded(ad: T)

    fun onError(code: Int, message: String)
}
