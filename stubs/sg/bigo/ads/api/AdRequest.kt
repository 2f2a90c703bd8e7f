// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

/**
 * What to load: the slot id, the bid payload of a bidding request, and a banner's size.
 */
class AdRequest(val slotId: String, val bidPayload: String?, val adSize: AdSize? = null)
