package com.yandex.mobile.ads.mediation.bigoads

import sg.bigo.ads.ConsentOptions

/**
 * Reads a request of any format from the host's extras. The server extras give the ids, the bid
 * payload and the fallback banner size (non-numeric values become null); the local extras give test
 * mode, privacy consents and the banner size.
 */
class BigoAdsRewardedRequest(
    private val localExtras: Map<String, *>,
    private val serverExtras: Map<String, String>,
) {

    internal fun adUnitInfo(): AdUnitInfo? = AdUnitInfo(serverExtras["app_id"], serverExtras["ad_unit_id"])

    fun bidResponse(): String? = serverExtras["bid_payload"]

    fun isTestMode(): Boolean = localExtras["test_mode"]?.toString().toBoolean()

    /**
     * The consents that the local extras set, by privacy regime.
     */
    fun privacy(): Map<ConsentOptions, Boolean> = CONSENT_KEYS
        .mapNotNull { (key, option) -> localExtras[key]?.let { option to it.toString().toBoolean() } }
        .toMap()

    /**
     * Throws when the local value is not a number.
     */
    fun width(): Int? = localExtras["width"]?.toString()?.toInt()

    fun height(): Int? = localExtras["height"]?.toString()?.toInt()

    fun fallbackWidth(): Int? = serverExtras["width"]?.toIntOrNull()

    fun fallbackHeight(): Int? = serverExtras["height"]?.toIntOrNull()

    /**
     * Creates requests for the bidder token controller and the native adapter.
     */
    class BigoDataParserFactory {

        fun create(localExtras: Map<String, *>, serverExtras: Map<String, String>) =
            BigoAdsRewardedRequest(localExtras, serverExtras)
    }

    private companion object {
        val CONSENT_KEYS = listOf(
            "gdpr_consent" to ConsentOptions.GDPR,
            "ccpa_consent" to ConsentOptions.CCPA,
            "coppa_consent" to ConsentOptions.COPPA,
        )
    }
}
