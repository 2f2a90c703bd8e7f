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
        val appId = serverExtras["app_id"]
        val placementId = serverExtras["placement_id"]
        return if (appId.isNullOrBlank() || placementId.isNullOrBlank()) {
            null
        } else {
            VungleAdUnitInfo(appId, placementId)
        }
    }

    fun parseAdMarkup(): String? = serverExtras["bid_payload"]

    fun parseWidth(): Int? = value("width")?.toIntOrNull()

    fun parseHeight(): Int? = value("height")?.toIntOrNull()

    fun parseGoogleApiAvailable(): Boolean? = flag("google_api_available")

    fun parseGoogleApiRequired(): Boolean? = flag("google_api_required")

    fun parseUserConsent(): Boolean? = flag("user_consent")

    fun parseAgeRestrictedUser(): Boolean? = flag("age_restricted_user")

    private fun flag(key: String): Boolean? = value(key)?.toBooleanStrictOrNull()

    private fun value(key: String): String? = localExtras[key]?.toString() ?: serverExtras[key]
}
