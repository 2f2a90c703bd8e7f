package com.yandex.mobile.ads.mediation.ironsource

/**
 * Reads a request: the ids and the fallback banner size from the server extras, the banner size, the user id
 * and the privacy flags from the local extras.
 */
class IronSourceRequestParser(
    private val localExtras: Map<String, *>,
    private val serverExtras: Map<String, String>,
) {

    /**
     * Null when the app key or the instance id is missing or empty.
     */
    fun rewardedInfo(): IronSourceRewardedInfo? {
        val appKey = serverExtras[APP_KEY]
        val instanceId = serverExtras[INSTANCE_ID]
        return if (appKey.isNullOrEmpty() || instanceId.isNullOrEmpty()) null else IronSourceRewardedInfo(appKey, instanceId)
    }

    fun width() = local(WIDTH)?.toIntOrNull()

    fun height() = local(HEIGHT)?.toIntOrNull()

    fun fallbackWidth() = serverExtras[WIDTH]?.toIntOrNull()

    fun fallbackHeight() = serverExtras[HEIGHT]?.toIntOrNull()

    fun userIdentifier() = local(USER_ID)

    fun privacySettings() = IronSourcePrivacySettings(
        consent = local(USER_CONSENT)?.toBooleanStrictOrNull(),
        ageRestricted = local(AGE_RESTRICTED_USER)?.toBooleanStrictOrNull(),
        doNotSell = local(DO_NOT_SELL)?.toBooleanStrictOrNull(),
    )

    private fun local(key: String) = localExtras[key]?.toString()

    private companion object {
        const val APP_KEY = "app_key"
        const val INSTANCE_ID = "instance_id"
        const val WIDTH = "width"
        const val HEIGHT = "height"
        const val USER_ID = "user_id"
        const val USER_CONSENT = "user_consent"
        const val AGE_RESTRICTED_USER = "age_restricted_user"
        const val DO_NOT_SELL = "do_not_sell"
    }
}
