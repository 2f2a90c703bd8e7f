package com.yandex.mobile.ads.mediation.ironsource

import android.content.Context
import com.ironsource.mediationsdk.IronSource

/**
 * Initializes the SDK once, with the first app key it is given. Callbacks that come while it runs wait for it;
 * later ones run at once.
 */
class IronSourceInitializer {

    private val waiting = mutableListOf<() -> Unit>()
    private var started = false
    private var initialized = false

    fun initialize(context: Context, appKey: String, onInitialized: () -> Unit) {
        if (initialized) return onInitialized()
        waiting += onInitialized
        if (started) return
        started = true
        IronSource.initISDemandOnly(context, appKey) {
            initialized = true
            waiting.toList().also { waiting.clear() }.forEach { it() }
        }
    }
}
