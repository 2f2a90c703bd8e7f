// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.base.model

/**
 * The ad unit id and ad id that belong to a [MediatedAdObject].
 */
class MediatedAdObjectInfo private constructor(
    val adUnitId: String?,
    val adId: String?,
) {

    class Builder {
        private var adUnitId: String? = null
        private var adId: String? = null

        fun setAdUnitId(adUnitId: String?) = apply { this.adUnitId = adUnitId }

        fun setAdId(adId: String?) = apply { this.adId = adId }

        fun build() = MediatedAdObjectInfo(adUnitId, adId)
    }
}
