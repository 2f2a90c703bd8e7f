package com.yandex.mobile.ads.mediation.mintegral

import android.content.Context
import com.mbridge.msdk.MBridgeSDK
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener
import java.io.Closeable

/**
 * Initializes the SDK once for all adapters. Listeners that come while it runs wait for its result,
 * and later ones are called at once. After a failure the next request tries again.
 */
class MintegralInitializer internal constructor(
    private val sdk: MBridgeSDK = MBridgeSDKFactory.getMBridgeSDK(),
) {

    private val pending = mutableListOf<Listener>()
    private var running = false
    private var initialized = false

    /**
     * Sets a known child-directed flag; calls the listener once the SDK is ready, unless the
     * returned handle was closed first. Closing never throws.
     */
    internal fun initialize(
        context: Context,
        appId: String,
        appKey: String,
        isChildDirected: Boolean?,
        listener: Listener,
    ): Closeable {
        isChildDirected?.let { sdk.setCoppaStatus(context, it) }
        if (initialized) {
            listener.onInitializationSuccess()
            return Closeable {}
        }
        pending += listener
        if (!running) {
            running = true
            sdk.init(sdk.getMBConfigurationMap(appId, appKey), context, object : SDKInitStatusListener {
                override fun onInitSuccess() {
                    initialized = true
                    finish { it.onInitializationSuccess() }
                }

                override fun onInitFail(message: String) = finish { it.onInitializationFailure(message) }
            })
        }
        return Closeable { pending -= listener }
    }

    private fun finish(call: (Listener) -> Unit) {
        running = false
        val listeners = pending.toList()
        pending.clear()
        listeners.forEach(call)
    }

    /**
     * Receives the result of initialization. Each adapter's load callback is one.
     */
    internal interface Listener {

        fun onInitializationSuccess()

        fun onInitializationFailure(message: String)
    }
}
