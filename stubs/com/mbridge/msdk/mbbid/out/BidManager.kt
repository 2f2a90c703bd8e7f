// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.mbbid.out

import android.content.Context

/**
 * Gives the buyer id that the host sends to its auction as the bidder token.
 */
object BidManager {

    fun getBuyerUid(context: Context): String = "buyer-uid-" + context.packageName
}
