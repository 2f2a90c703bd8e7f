package com.yandex.mobile.ads.mediation.pangle

/**
 * The app id and ad unit id of one request.
 */
internal data class PangleAdUnit(
    val appId: String,
    val adUnitId: String,
)
