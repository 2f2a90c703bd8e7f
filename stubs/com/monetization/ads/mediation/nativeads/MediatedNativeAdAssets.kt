// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.nativeads

/**
 * The texts and images of a native ad that the host lays out.
 */
data class MediatedNativeAdAssets(
    val title: String? = null,
    val body: String? = null,
    val callToAction: String? = null,
    val sponsored: String? = null,
    val rating: Float? = null,
    val icon: MediatedNativeAdImage? = null,
)
