package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.logger.IronSourceError
import com.monetization.ads.mediation.base.MediatedAdRequestError

/**
 * Builds the errors reported to the host: the adapters' own (invalid request, thrown) and the SDK's.
 */
class IronSourceErrorFactory {

    fun createError(description: String?) = MediatedAdRequestError(INVALID_REQUEST, description ?: UNKNOWN_REASON)

    fun createSdkError(error: IronSourceError?) =
        MediatedAdRequestError(LOAD_FAILED, error?.errorMessage ?: UNKNOWN_REASON)

    private companion object {
        const val LOAD_FAILED = 1
        const val INVALID_REQUEST = 2
        const val UNKNOWN_REASON = "Unknown reason"
    }
}
