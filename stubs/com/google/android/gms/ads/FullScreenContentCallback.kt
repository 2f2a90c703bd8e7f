// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads

/**
 * Receives the events of a full-screen ad while it shows.
 */
abstract class FullScreenContentCallback {

    open fun onAdShowedFullScreenContent() = Unit

    open fun onAdImpression() = Unit

    open fun onAdClicked() = Unit

    open fun onAdDismissedFullScreenContent() = Unit

    /**
     * What every full-screen ad's show reports: shown, impression, [whileShown], dismissed.
     */
    internal fun reportShow(whileShown: () -> Unit = {}) {
        onAdShowedFullScreenContent()
        onAdImpression()
        whileShown()
        onAdDismissedFullScreenContent()
    }
}
