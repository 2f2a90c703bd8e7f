// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads

/**
 * An error that ended an ad load.
 */
class LoadAdError(code: Int, message: String) : AdError(code, message)
