// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

/**
 * Receives a loaded ad's events.
 */
interface AdInteractionListener {

    fun onAdImpression() {}

    fun onAdClicked() {}

    fun onAdOpened() {}

    fun onAdClosed() {}
}
