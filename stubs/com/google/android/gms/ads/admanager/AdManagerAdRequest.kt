// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.AdRequest

/**
 * An ad request for the ad manager side of the network.
 */
class AdManagerAdRequest private constructor() : AdRequest() {

    /**
     * Builds a plain request.
     */
    class Builder {
        fun build() = AdManagerAdRequest()
    }
}
