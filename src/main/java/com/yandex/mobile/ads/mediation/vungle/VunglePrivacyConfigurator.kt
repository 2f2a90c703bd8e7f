package com.yandex.mobile.ads.mediation.vungle

import com.vungle.ads.VunglePrivacySettings

/**
 * Passes the request's privacy flags to the SDK; a null flag is left unset.
 */
internal class VunglePrivacyConfigurator {

    fun configure(isUserConsent: Boolean?, isAgeRestrictedUser: Boolean?) {
        isUserConsent?.let { VunglePrivacySettings.setGDPRStatus(it, null) }
        isAgeRestrictedUser?.let { VunglePrivacySettings.setCOPPAStatus(it) }
    }
}
