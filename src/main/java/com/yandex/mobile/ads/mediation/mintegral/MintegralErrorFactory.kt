package com.yandex.mobile.ads.mediation.mintegral

import com.monetization.ads.mediation.base.MediatedAdRequestError

/**
 * Builds the errors that the adapters report to the host.
 */
class MintegralErrorFactory internal constructor() {

    internal fun createInvalidParametersError() = MediatedAdRequestError(2, "Invalid ad request parameters")

    internal fun createError(message: String) = MediatedAdRequestError(1, message)
}
