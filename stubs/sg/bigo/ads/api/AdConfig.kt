// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

/**
 * The app id, and whether the SDK runs in debug (test) mode.
 */
class AdConfig(val appId: String, val isDebug: Boolean)
