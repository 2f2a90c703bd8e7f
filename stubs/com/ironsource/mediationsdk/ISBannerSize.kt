// Stand-in for this ad network's SDK (not rebuilt here).
package com.ironsource.mediationsdk

/**
 * A banner size in dp.
 */
class ISBannerSize(val width: Int, val height: Int)
