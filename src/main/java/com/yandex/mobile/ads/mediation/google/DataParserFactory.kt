package com.yandex.mobile.ads.mediation.google

/**
 * Makes a [DataParser] for one load's extras.
 */
class DataParserFactory {

    internal fun create(localExtras: Map<String, *>, serverExtras: Map<String, String>) =
        DataParser(localExtras, serverExtras)
}
