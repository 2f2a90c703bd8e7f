// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk

import android.content.Context
import com.mbridge.msdk.out.SDKInitStatusListener

/**
 * The SDK's entry point: configuration, privacy and initialization.
 */
interface MBridgeSDK {

    fun getMBConfigurationMap(appId: String, appKey: String): Map<String, String>

    fun init(configuration: Map<String, String>, context: Context, listener: SDKInitStatusListener)

    fun setCoppaStatus(context: Context, isChildDirected: Boolean)
}
