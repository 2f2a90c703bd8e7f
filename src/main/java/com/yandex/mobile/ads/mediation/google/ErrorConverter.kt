package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.monetization.ads.mediation.base.MediatedAdRequestError

/**
 * Turns SDK errors, thrown errors and invalid requests into host errors: code 2 for an invalid
 * request, code 1 for anything else.
 */
class ErrorConverter {

    fun convert(error: AdError) = MediatedAdRequestError(
        if (error.code == AdRequest.ERROR_CODE_INVALID_REQUEST) INVALID_REQUEST else UNKNOWN,
        error.message,
    )

    fun convert(throwable: Throwable) = MediatedAdRequestError(UNKNOWN, throwable.message ?: "Unknown reason")

    fun createInvalidRequestError() = MediatedAdRequestError(INVALID_REQUEST, "Invalid ad request parameters")

    private companion object {
        const val UNKNOWN = 1
        const val INVALID_REQUEST = 2
    }
}
