package com.yandex.mobile.ads.mediation.unityads

/**
 * The game (app) id and placement id of a request, either of which may be missing.
 */
class UnityAdsPlacementParams(
    private val appId: String?,
    private val placementId: String?,
) {

    fun appId(): String? = appId

    fun placementId(): String? = placementId
}
