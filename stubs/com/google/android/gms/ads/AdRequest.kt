// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads

/**
 * An ad request with no targeting.
 */
open class AdRequest protected constructor() {

    /**
     * Builds a plain request.
     */
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_INVALID_REQUEST = 1
    }
}
