// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads

/**
 * The privacy regimes a user consent applies to.
 */
enum class ConsentOptions { GDPR, CCPA, COPPA }
