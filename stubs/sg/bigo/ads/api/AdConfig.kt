// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

/**
 * The app id that the SDK starts with, and whether it runs in debug (test) mode.
 */
class AdConfig(val appId: String, isDebug: Boolean)
