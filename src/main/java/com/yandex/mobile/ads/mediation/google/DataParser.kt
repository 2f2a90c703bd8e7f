package com.yandex.mobile.ads.mediation.google

/**
 * Reads one load's extras: the ad unit id from the server extras, the banner size from the local
 * extras, and a fallback size from the server extras. Missing or non-numeric sizes are null.
 */
internal class DataParser(
    localExtras: Map<String, *>,
    serverExtras: Map<String, String>,
) {
    val adUnitId: String? = serverExtras[AD_UNIT_ID]
    val width: Int? = localExtras[WIDTH]?.toString()?.toIntOrNull()
    val height: Int? = localExtras[HEIGHT]?.toString()?.toIntOrNull()
    val fallbackWidth: Int? = serverExtras[WIDTH]?.toIntOrNull()
    val fallbackHeight: Int? = serverExtras[HEIGHT]?.toIntOrNull()

    private companion object {
        const val AD_UNIT_ID = "ad_unit_id"
        const val WIDTH = "width"
        const val HEIGHT = "height"
    }
}
