package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.base.MediatedAdRequestError

/**
 * Makes the errors that the Vungle adapters report to the host.
 */
internal class VungleErrorFactory {

    fun createInvalidParametersError(): MediatedAdRequestError =
        MediatedAdRequestError(2, "Invalid ad request parameters")

    fun createError(throwable: Throwable): MediatedAdRequestError = createError(1, throwable.message)

    /**
     * An error reported by the SDK, with its code.
     */
    fun createError(code: Int, message: String?): MediatedAdRequestError =
        MediatedAdRequestError(code, message ?: "Unknown reason")
}
