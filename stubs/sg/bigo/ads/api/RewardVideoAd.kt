// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

/**
 * A full-screen ad that grants a reward once it has been watched.
 */
class RewardVideoAd(request: AdRequest) : InterstitialAd(request) {

    override fun onShown(listener: AdInteractionListener) {
        (listener as? RewardAdInteractionListener)?.onAdRewarded()
    }
}
