// Stand-in for the Pangle network's ad SDK (not rebuilt here).
package com.bytedance.sdk.openadsdk.api.init

/**
 * The settings that [PAGSdk.init] starts with.
 */
class PAGConfig private constructor(
    val appId: String,
    val debugLog: Boolean,
) {

    class Builder {
        private var appId = ""
        private var debugLog = false

        fun appId(appId: String) = apply { this.appId = appId }

        fun debugLog(debugLog: Boolean) = apply { this.debugLog = debugLog }

        fun build() = PAGConfig(appId, debugLog)
    }

    /**
     * The process-wide privacy settings: the stand-in accepts them and keeps none.
     */
    companion object {
        @Deprecated("Kept for older integrations.")
        fun setChildDirected(childDirected: Int) {}

        fun setGDPRConsent(gdprConsent: Int) {}
    }
}
