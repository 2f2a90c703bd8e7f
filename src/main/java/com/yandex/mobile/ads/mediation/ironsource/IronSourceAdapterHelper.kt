package com.yandex.mobile.ads.mediation.ironsource

import com.monetization.ads.mediation.base.MediatedAdRequestError

/**
 * Builds the errors that the prefetch listeners report for outcomes of their own.
 */
class IronSourceAdapterHelper {

    fun createPrefetchError(code: Int, reason: String) = MediatedAdRequestError(code, reason)
}
