package com.yandex.mobile.ads.mediation.vungle

/**
 * Reads a request's extras. The ids and the bid payload come from the server extras; size, privacy
 * and Google API flags from the local extras first, then the server extras.
 */
internal class VungleRequestParser(
    private val localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String>,
) {

    /**
     * Null unless both ids are present and not blank.
     */
    fun parseAdUnitInfo(): VungleAdUnitInfo? {
        val appId = serverExtras[APP_ID]
        val placementId = serverExtras[PLACEMENT_ID]
        return if (appId.isNullOrBlank() || placementId.isNullOrBlank()) {
            null
        } else {
            VungleAdUnitInfo(appId, placementId)
        }
    }

    fun parseAdMarkup(): String? = serverExtras[BID_PAYLOAD]

    fun parseWidth(): Int? = value(WIDTH)?.toIntOrNull()

    fun parseHeight(): Int? = value(HEIGHT)?.toIntOrNull()

    fun parseGoogleApiAvailable(): Boolean? = flag(GOOGLE_API_AVAILABLE)

    fun parseGoogleApiRequired(): Boolean? = flag(GOOGLE_API_REQUIRED)

    fun parseUserConsent(): Boolean? = flag(USER_CONSENT)

    fun parseAgeRestrictedUser(): Boolean? = flag(AGE_RESTRICTED_USER)

    private fun flag(key: String): Boolean? = value(key)?.toBooleanStrictOrNull()

    private fun value(key: String): String? = localExtras[key]?.toString() ?: serverExtras[key]

    private companion object {
        const val APP_ID = "app_id"
        const val PLACEMENT_ID = "placement_id"
        const val BID_PAYLOAD = "bid_payload"
        const val WIDTH = "width"
        const val HEIGHT = "height"
        const val GOOGLE_API_AVAILABLE = "google_api_available"
        const val GOOGLE_API_REQUIRED = "google_api_required"
        const val USER_CONSENT = "user_consent"
        const val AGE_RESTRICTED_USER = "age_restricted_user"
    }
}
