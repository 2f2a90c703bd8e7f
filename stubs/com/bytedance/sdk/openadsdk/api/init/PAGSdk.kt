// Stand-in for the Pangle network's ad SDK (not rebuilt here).
package com.bytedance.sdk.openadsdk.api.init

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * The SDK entry point. Initialization completes on the main looper's next turn, as it would after the
 * real start-up work, and the SDK then stays initialized for the process.
 */
object PAGSdk {

    private var appId: String? = null

    fun init(context: Context, config: PAGConfig, callback: PAGInitCallback) {
        Handler(Looper.getMainLooper()).post {
            appId = config.appId
            callback.success()
        }
    }

    fun isInitSuccess(): Boolean = appId != null

    fun getBiddingToken(): String = "bidder-token-$appId"

    fun getSDKVersion(): String = "7.1.0.8"
}
