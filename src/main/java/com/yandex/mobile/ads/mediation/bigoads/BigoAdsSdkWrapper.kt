package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.api.AdConfig

/**
 * Initializes the SDK once, for the loaders and the bidder token controller, and reads the token.
 */
internal class BigoAdsSdkWrapper {

    fun initialize(context: Context, appId: String, isTestMode: Boolean, onInitialized: () -> Unit) {
        if (BigoAdSdk.isInitialized()) {
            onInitialized()
        } else {
            BigoAdSdk.initialize(context, AdConfig(appId, isTestMode)) { onInitialized() }
        }
    }

    fun getBidderToken(): String? = BigoAdSdk.getBidderToken()
}
