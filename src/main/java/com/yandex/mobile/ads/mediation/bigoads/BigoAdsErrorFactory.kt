package com.yandex.mobile.ads.mediation.bigoads

import com.monetization.ads.mediation.base.MediatedAdRequestError
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdSize

/**
 * Builds the errors reported to the host: code 2 for an invalid request, code 1 for an SDK error.
 */
class BigoAdsErrorFactory {

    /**
     * Names the missing ids, or the missing banner size when both ids are present.
     */
    internal fun createError(adUnitInfo: AdUnitInfo?, adSize: AdSize? = null): MediatedAdRequestError {
        val missing = listOfNotNull(
            "app_id".takeIf { adUnitInfo?.appId.isNullOrEmpty() },
            "ad_unit_id".takeIf { adUnitInfo?.adUnitId.isNullOrEmpty() },
        )
        val reason =
            if (missing.isEmpty() && adSize == null) "no supported banner size" else "missing ${missing.joinToString()}"
        return MediatedAdRequestError(2, "Invalid ad request parameters: $reason")
    }

    internal fun convertAdError(error: AdError): MediatedAdRequestError =
        MediatedAdRequestError(1, "${error.code}: ${error.message}")
}
