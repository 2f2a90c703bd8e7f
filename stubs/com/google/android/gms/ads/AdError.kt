// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads

/**
 * An error with the SDK's code and message.
 */
open class AdError(
    val code: Int,
    val message: String,
)
