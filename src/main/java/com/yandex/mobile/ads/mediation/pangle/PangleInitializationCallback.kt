package com.yandex.mobile.ads.mediation.pangle

/**
 * Told by [PangleInitializer] when the SDK has started, unless it was cancelled first.
 */
internal interface PangleInitializationCallback {

    fun onInitializationSuccess()

    fun onInitializationFailed(code: Int, message: String)
}
