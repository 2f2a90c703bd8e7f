package com.yandex.mobile.ads.mediation.mintegral

/**
 * Reads a request's extras: ids and bid markup from the server extras, the size from the local
 * extras with the server extras as fallback, and the child-directed flag from the local extras.
 */
internal class MintegralRequestParser(
    private val localExtras: Map<String, *>,
    private val serverExtras: Map<String, String>,
) {

    fun width() = localExtras["width"]?.toString()?.toIntOrNull()

    fun height() = localExtras["height"]?.toString()?.toIntOrNull()

    fun fallbackWidth() = serverExtras["width"]?.toIntOrNull()

    fun fallbackHeight() = serverExtras["height"]?.toIntOrNull()

    /**
     * Null unless the app id, app key and ad unit id are all present and not blank.
     */
    fun adUnitInfo(): MintegralAdUnitInfo? {
        val appId = serverExtras["app_id"]?.takeIf { it.isNotBlank() } ?: return null
        val appKey = serverExtras["app_key"]?.takeIf { it.isNotBlank() } ?: return null
        val adUnitId = serverExtras["ad_unit_id"]?.takeIf { it.isNotBlank() } ?: return null
        return MintegralAdUnitInfo(appId, appKey, serverExtras["placement_id"], adUnitId)
    }

    fun adMarkup() = serverExtras["bid_payload"]

    fun isChildDirected() = localExtras["child_directed"]?.toString()?.toBooleanStrictOrNull()
}
