package com.yandex.mobile.ads.mediation.ironsource

/**
 * Reads a request: the ids and the fallback banner size from the server extras, the banner size, the user id
 * and the privacy flags from the local extras. [rewardedInfo] is null when an id is missing or empty.
 */
class IronSourceRequestParser(
    private val localExtras: Map<String, *>,
    private val serverExtras: Map<String, String>,
) {

    fun rewardedInfo(): IronSourceRewardedInfo? {
        val appKey = serverExtras["app_key"]
        val instanceId = serverExtras["instance_id"]
        if (appKey.isNullOrEmpty() || instanceId.isNullOrEmpty()) return null
        return IronSourceRewardedInfo(appKey, instanceId)
    }

    fun width() = local("width")?.toIntOrNull()

    fun height() = local("height")?.toIntOrNull()

    fun fallbackWidth() = serverExtras["width"]?.toIntOrNull()

    fun fallbackHeight() = serverExtras["height"]?.toIntOrNull()

    fun userIdentifier() = local("user_id")

    fun privacySettings() = IronSourcePrivacySettings(
        consent = flag("user_consent"),
        ageRestricted = flag("age_restricted_user"),
        doNotSell = flag("do_not_sell"),
    )

    private fun flag(key: String) = local(key)?.toBooleanStrictOrNull()

    private fun local(key: String) = localExtras[key]?.toString()
}
