package com.yandex.mobile.ads.mediation.mintegral

/**
 * The ids of one ad request. Only the placement id may be missing.
 */
internal class MintegralAdUnitInfo(
    private val appId: String,
    private val appKey: String,
    private val placementId: String?,
    private val adUnitId: String,
) {

    fun appId() = appId

    fun appKey() = appKey

    fun placementId() = placementId

    fun adUnitId() = adUnitId
}
