// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.out

/**
 * One native ad's content.
 */
class Campaign(
    val appName: String? = null,
    val appDesc: String? = null,
    val adCall: String? = null,
    val iconUrl: String? = null,
    val rating: Double = 0.0,
    val bidToken: String? = null,
)
