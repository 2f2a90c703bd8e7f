package com.yandex.mobile.ads.mediation.vungle

/**
 * The ids of one Vungle request: the app and the placement.
 */
internal class VungleAdUnitInfo(
    val appId: String,
    val placementId: String,
)
