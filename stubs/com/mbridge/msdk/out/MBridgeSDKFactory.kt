// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.out

import android.content.Context
import com.mbridge.msdk.MBridgeSDK

/**
 * Gives the SDK instance. Its initialization completes at once.
 */
object MBridgeSDKFactory {

    private val sdk = object : MBridgeSDK {
        override fun getMBConfigurationMap(appId: String, appKey: String) = mapOf("appId" to appId, "appKey" to appKey)

        override fun init(configuration: Map<String, String>, context: Context, listener: SDKInitStatusListener) =
            listener.onInitSuccess()

        override fun setCoppaStatus(context: Context, isChildDirected: Boolean) {}
    }

    fun getMBridgeSDK(): MBridgeSDK = sdk
}
