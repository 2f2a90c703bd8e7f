// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.nativeads

/**
 * The media asset of a native ad, described by its aspect ratio.
 */
data class MediatedNativeAdMedia(
    val aspectRatio: Float,
)
