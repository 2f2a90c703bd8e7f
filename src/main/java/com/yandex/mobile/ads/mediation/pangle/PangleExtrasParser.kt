package com.yandex.mobile.ads.mediation.pangle

/**
 * Reads the ids and bid markup from the server extras and the privacy flags from the local
 * extras. Building it reads nothing, so it cannot throw.
 */
internal class PangleExtrasParser(
    private val localExtras: Map<String, *>,
    private val serverExtras: Map<String, String>,
) {

    fun parseAdUnit(): PangleAdUnit? {
        val appId = parseAppId() ?: return null
        val adUnitId = serverExtras[AD_UNIT_ID]?.takeIf { it.isNotEmpty() } ?: return null
        return PangleAdUnit(appId, adUnitId)
    }

    fun parseAppId(): String? = serverExtras[APP_ID]?.takeIf { it.isNotEmpty() }

    fun parseAdMarkup(): String? = serverExtras[BID_PAYLOAD]

    fun parseUserConsent(): Boolean? = parseFlag(USER_CONSENT)

    fun parseChildDirected(): Boolean? = parseFlag(CHILD_DIRECTED)

    // A flag may come as a Boolean or as the text "true" or "false".
    private fun parseFlag(key: String): Boolean? = localExtras[key]?.toString()?.toBooleanStrictOrNull()

    private companion object {
        const val APP_ID = "app_id"
        const val AD_UNIT_ID = "ad_unit_id"
        const val BID_PAYLOAD = "bid_payload"
        const val USER_CONSENT = "user_consent"
        const val CHILD_DIRECTED = "child_directed"
    }
}
