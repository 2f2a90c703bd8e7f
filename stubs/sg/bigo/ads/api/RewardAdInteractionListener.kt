// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

/**
 * Receives a reward video ad's events, including the reward.
 */
interface RewardAdInteractionListener : AdInteractionListener {

    fun onAdRewarded() {}
}
