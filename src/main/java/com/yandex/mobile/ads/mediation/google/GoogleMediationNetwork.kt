package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * The two Google networks that the adapters target, with the name that adapter info reports.
 */
enum class GoogleMediationNetwork(internal val networkName: String) {
    ADMOB("admob"),
    ADMANAGER("admanager"),
    ;

    /**
     * The request that this network's ads are loaded with.
     */
    internal fun createAdRequest(): AdRequest = when (this) {
        ADMOB -> AdRequest.Builder().build()
        ADMANAGER -> AdManagerAdRequest.Builder().build()
    }
}
