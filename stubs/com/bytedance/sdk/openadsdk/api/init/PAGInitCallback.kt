// Stand-in for the Pangle network's ad SDK (not rebuilt here).
package com.bytedance.sdk.openadsdk.api.init

/**
 * Receives the result of [PAGSdk.init].
 */
interface PAGInitCallback {

    fun success()

    fun fail(code: Int, message: String)
}
