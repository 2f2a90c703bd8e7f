package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.google.android.gms.ads.MobileAds
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Initializes the SDK once per process. Loads may start right after the call.
 */
class MediationInitializer {

    private val initialized = AtomicBoolean(false)

    fun initialize(context: Context) {
        if (initialized.compareAndSet(false, true)) {
            MobileAds.initialize(context.applicationContext)
        }
    }
}
