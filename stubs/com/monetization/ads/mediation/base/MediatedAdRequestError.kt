// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.base

/**
 * An error that an adapter reports to the host: a code and a description.
 */
data class MediatedAdRequestError(
    val errorCode: Int,
    val description: String,
)
