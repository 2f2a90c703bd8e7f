/*
 * The first call made while the SDK is not started sets inProgress and calls PAGSdk.init. Later
 * calls only join the companion's waiting list, and the SDK's result empties that list through
 * notifyWaiting. Once the SDK reports success, calls get their callback at once and skip the list.
 */
package com.yandex.mobile.ads.mediation.pangle

import android.content.Context
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGInitCallback
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

/**
 * Starts the SDK once per process and tells every waiting callback that has not been cancelled.
 * The queue is shared, because each adapter builds its own initializer.
 */
internal class PangleInitializer(
    configParams: PangleConfigParams,
) {

    fun initialize(
        appId: String,
        userConsent: Boolean?,
        context: Context,
        callback: PangleInitializationCallback,
    ) {
        // Consent is applied on every call, even when the SDK has already started. A null consent
        // leaves the SDK setting untouched.
        userConsent?.let { PAGConfig.setGDPRConsent(if (it) CONSENT_GIVEN else CONSENT_DENIED) }
        if (PAGSdk.isInitSuccess()) {
            callback.onInitializationSuccess()
            return
        }
        waiting.add(callback)
        // Example: two adapters call before init returns. The second call adds its callback and
        // returns here, and one SDK result then reaches both callbacks.
        if (inProgress) return
        inProgress = true
        val config = PAGConfig.Builder()
            .appId(appId)
            .build()
        PAGSdk.init(context, config, object : PAGInitCallback {
            override fun success() = notifyWaiting { it.onInitializationSuccess() }

            override fun fail(code: Int, message: String) =
                notifyWaiting { it.onInitializationFailed(code, message) }
        })
    }

    fun cancel(callback: PangleInitializationCallback) {
        waiting.remove(callback)
    }

    private fun notifyWaiting(action: (PangleInitializationCallback) -> Unit) {
        // Resetting inProgress on failure as well lets the next initialize call run PAGSdk.init
        // again.
        inProgress = false
        // The list is copied and cleared before any callback runs. A callback that calls
        // initialize again therefore adds to the fresh list, not to the one being iterated.
        val callbacks = waiting.toList()
        waiting.clear()
        callbacks.forEach(action)
    }

    private companion object {
        const val CONSENT_GIVEN = 1
        const val CONSENT_DENIED = 0

        val waiting = mutableListOf<PangleInitializationCallback>()
        var inProgress = false
    }
}
