// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

/**
 * An SDK error: a code and a message.
 */
class AdError(val code: Int, val message: String)
