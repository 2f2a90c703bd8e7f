// Stand-in for this ad network's SDK (not rebuilt here).
package com.ironsource.mediationsdk.model

/**
 * A loaded interstitial or rewarded video, by the name it was loaded under.
 */
class Placement(placementName: String)
