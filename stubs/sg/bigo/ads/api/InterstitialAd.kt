// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

/**
 * A full-screen ad. Showing it reports opened, impression and closed.
 */
open class InterstitialAd(request: AdRequest) : Ad(request) {

    fun show() {
        val listener = listener ?: return
        listener.onAdOpened()
        listener.onAdImpression()
        onShown(listener)
        listener.onAdClosed()
    }

    protected open fun onShown(listener: AdInteractionListener) {}
}
