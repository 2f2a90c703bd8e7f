// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

/**
 * A banner size in dp, with the sizes the SDK serves.
 */
class AdSize(val width: Int, val height: Int) {

    companion object {
        val BANNER = AdSize(320, 50)
        val MEDIUM_RECTANGLE = AdSize(300, 250)
        val LEADERBOARD = AdSize(728, 90)
    }
}
