/*
 * Every getter goes through value, so ids, sizes and flags share the local-then-server lookup and
 * arrive as text before conversion. Flags accept only the exact strings "true" or "false";
 * anything else counts as absent.
 */
package com.yandex.mobile.ads.mediation.unityads

/**
 * Reads a request's extras. Each key is looked up in the local extras first, then in the server extras.
 */
class UnityAdsExtrasParser(
    private val localExtras: Map<String, *>,
    private val serverExtras: Map<String, String>,
) {

    fun placementParams(): UnityAdsPlacementParams = UnityAdsPlacementParams(
        appId = value(APP_ID),
        placementId = value(PLACEMENT_ID),
    )

    /**
     * A missing or unparsable test_mode flag means test mode is off.
     */
    fun isTestMode(): Boolean = flag(TEST_MODE) ?: false

    /**
     * Example: "320" gives 320, while "320px" or an absent key gives null.
     */
    fun bannerWidth(): Int? = value(WIDTH)?.toIntOrNull()

    fun bannerHeight(): Int? = value(HEIGHT)?.toIntOrNull()

    fun privacyPolicy(): UnityAdsPrivacyPolicy = UnityAdsPrivacyPolicy(
        userConsent = flag(USER_CONSENT),
        isAgeRestrictedUser = flag(AGE_RESTRICTED_USER),
    )

    fun gdprApplies(): Boolean? = flag(GDPR_APPLIES)

    /**
     * A local value of any type wins even when the server extras also have the key. It is turned
     * into text with toString, so a Boolean true becomes "true".
     */
    private fun value(key: String): String? = (localExtras[key] ?: serverExtras[key])?.toString()

    private fun flag(key: String): Boolean? = value(key)?.toBooleanStrictOrNull()

    private companion object {
        const val APP_ID = "app_id"
        const val PLACEMENT_ID = "placement_id"
        const val TEST_MODE = "test_mode"
        const val WIDTH = "width"
        const val HEIGHT = "height"
        const val USER_CONSENT = "user_consent"
        const val AGE_RESTRICTED_USER = "age_restricted_user"
        const val GDPR_APPLIES = "gdpr_applies"
    }
}
