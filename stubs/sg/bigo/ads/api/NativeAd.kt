// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

import android.view.View

/**
 * A native ad whose texts come from its request. Registering a view reports the impression.
 */
class NativeAd(request: AdRequest) : Ad(request) {

    val title: String = request.slotId
    val description: String? = request.bidPayload

    fun registerViewForInteraction(view: View) {
        listener?.onAdImpression()
    }
}
