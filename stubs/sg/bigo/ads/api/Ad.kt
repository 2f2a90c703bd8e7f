// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

/**
 * A loaded ad. Its creative id is made from the request's slot id; a destroyed ad counts as expired.
 */
open class Ad(request: AdRequest) {

    val creativeId: String = "creative-${request.slotId}"
    protected var listener: AdInteractionListener? = null
        private set
    private var destroyed = false

    fun setAdInteractionListener(listener: AdInteractionListener?) {
        this.listener = listener
    }

    fun isExpired(): Boolean = destroyed

    fun destroy() {
        destroyed = true
        listener = null
    }
}
