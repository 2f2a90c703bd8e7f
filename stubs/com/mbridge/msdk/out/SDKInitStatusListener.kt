// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.out

/**
 * Receives the result of the SDK's initialization.
 */
interface SDKInitStatusListener {

    fun onInitSuccess()

    fun onInitFail(message: String)
}
