// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

/**
 * Receives the events of a [BaseAd].
 */
interface BaseAdListener {

    fun onAdLoaded(baseAd: BaseAd)

    fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError)

    fun onAdStart(baseAd: BaseAd)

    fun onAdImpression(baseAd: BaseAd)

    fun onAdClicked(baseAd: BaseAd)

    fun onAdLeftApplication(baseAd: BaseAd)

    fun onAdEnd(baseAd: BaseAd)
}
