// Stand-in for the Pangle network's ad SDK (not rebuilt here).
package com.bytedance.sdk.openadsdk.api.init

/**
 * The settings that [PAGSdk.init] starts with.
 */
class PAGConfig private constructor(
    val appId: String,
) {

    class Builder {
        private var appId = ""

        fun appId(appId: String) = apply { this.appId = appId }

        fun build() = PAGConfig(appId)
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
