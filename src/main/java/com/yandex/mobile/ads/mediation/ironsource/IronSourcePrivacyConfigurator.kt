package com.yandex.mobile.ads.mediation.ironsource

import android.content.Context
import com.ironsource.mediationsdk.IronSource

/**
 * Hands a request's privacy flags and user id to the SDK; what was not given is left as it is.
 */
class IronSourcePrivacyConfigurator {

    fun configure(context: Context, privacyExtrasProvider: IronSourcePrivacySettings, userId: String?) {
        privacyExtrasProvider.consent?.let { IronSource.setConsent(it) }
        privacyExtrasProvider.ageRestricted?.let { IronSource.setMetaData("is_child_directed", it.toString()) }
        privacyExtrasProvider.doNotSell?.let { IronSource.setMetaData("do_not_sell", it.toString()) }
        userId?.let { IronSource.setUserId(it) }
    }
}
