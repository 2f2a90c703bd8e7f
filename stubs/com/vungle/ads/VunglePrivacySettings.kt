// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

/**
 * Privacy flags for the SDK. The stand-in accepts them and does nothing with them.
 */
object VunglePrivacySettings {

    @JvmStatic
    fun setGDPRStatus(optIn: Boolean, consentMessageVersion: String?) {}

    @JvmStatic
    fun setCOPPAStatus(isUserCoppa: Boolean) {}
}
