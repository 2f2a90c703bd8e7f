package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.AdSize

/**
 * Picks the banner size: the local size when both sides are given, else the fallback from the
 * server extras. Null when the chosen pair lacks a side or has one that is not positive.
 */
class SizeConfigurator {

    internal fun createAdSize(parser: DataParser): AdSize? =
        if (parser.width != null && parser.height != null) {
            createAdSize(parser.width, parser.height)
        } else {
            createAdSize(parser.fallbackWidth, parser.fallbackHeight)
        }

    private fun createAdSize(width: Int?, height: Int?) =
        if (width != null && height != null && width > 0 && height > 0) AdSize(width, height) else null
}
