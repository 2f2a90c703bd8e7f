// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

/**
 * An error that the SDK reports: a code and a message.
 */
open class VungleError(
    val code: Int,
    val errorMessage: String,
) : Exception(errorMessage)
