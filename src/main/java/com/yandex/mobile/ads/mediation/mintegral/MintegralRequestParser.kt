package com.yandex.mobile.ads.mediation.mintegral

/**
 * Reads a request's extras: ids and bid markup from the server extras, the size from the local
 * extras with the server extras as fallback, and the child-directed flag from the local extras.
 */
internal class MintegralRequestParser(
    private val localExtras: Map<String, *>,
    private val serverExtras: Map<String, String>,
) {

    fun width() = localExtras[WIDTH]?.toString()?.toIntOrNull()

    fun height() = localExtras[HEIGHT]?.toString()?.toIntOrNull()

    fun fallbackWidth() = serverExtras[WIDTH]?.toIntOrNull()

    fun fallbackHeight() = serverExtras[HEIGHT]?.toIntOrNull()

    /**
     * Null unless the app id, app key and ad unit id are all present and not blank.
     */
    fun adUnitInfo(): MintegralAdUnitInfo? {
        val appId = serverExtras[APP_ID]?.takeIf { it.isNotBlank() } ?: return null
        val appKey = serverExtras[APP_KEY]?.takeIf { it.isNotBlank() } ?: return null
        val adUnitId = serverExtras[AD_UNIT_ID]?.takeIf { it.isNotBlank() } ?: return null
        return MintegralAdUnitInfo(appId, appKey, serverExtras[PLACEMENT_ID], adUnitId)
    }

    fun adMarkup() = serverExtras[BID_PAYLOAD]

    fun isChildDirected() = localExtras[CHILD_DIRECTED]?.toString()?.toBooleanStrictOrNull()

    private companion object {
        const val APP_ID = "app_id"
        const val APP_KEY = "app_key"
        const val PLACEMENT_ID = "placement_id"
        const val AD_UNIT_ID = "ad_unit_id"
        const val BID_PAYLOAD = "bid_payload"
        const val WIDTH = "width"
        const val HEIGHT = "height"
        const val CHILD_DIRECTED = "child_directed"
    }
}
