package com.yandex.mobile.ads.mediation.bigoads

import android.content.Context
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.ConsentOptions

/**
 * Passes each consent the request carries to the SDK.
 */
class BigoAdsPrivacyConfigurator {

    fun configure(context: Context, privacy: Map<ConsentOptions, Boolean>) {
        privacy.forEach { (option, consent) -> BigoAdSdk.setUserConsent(context, option, consent) }
    }
}
