// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads

/**
 * A banner size in dp.
 */
class AdSize(
    val width: Int,
    val height: Int,
)
