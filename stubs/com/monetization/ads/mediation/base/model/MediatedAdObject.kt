// Stand-in for the host ad SDK's mediation API (not rebuilt here).
package com.monetization.ads.mediation.base.model

/**
 * The network's ad object (a View, an SDK object or an id) and what the host records about it.
 */
class MediatedAdObject(
    val adObject: Any,
    val adObjectInfo: MediatedAdObjectInfo,
)
