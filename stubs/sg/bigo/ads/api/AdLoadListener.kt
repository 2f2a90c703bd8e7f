// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

/**
 * Receives the result of a load.
 */
interface AdLoadListener<T : Ad> {

    fun onAdLoaded(ad: T)

    fun onError(error: AdError)
}
