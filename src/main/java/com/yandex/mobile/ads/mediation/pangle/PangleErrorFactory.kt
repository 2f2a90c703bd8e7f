package com.yandex.mobile.ads.mediation.pangle

import com.monetization.ads.mediation.base.MediatedAdRequestError

/**
 * Turns the SDK's load and initialization failures into host errors.
 */
internal class PangleErrorFactory {

    fun createError(code: Int, message: String): MediatedAdRequestError =
        MediatedAdRequestError(code, message)
}
