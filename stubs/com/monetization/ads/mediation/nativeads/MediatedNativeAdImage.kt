// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.nativeads

/**
 * An image asset of a native ad.
 */
data class MediatedNativeAdImage(
    val url: String?,
)
