package com.yandex.mobile.ads.mediation.ironsource

import android.content.Context
import com.ironsource.mediationsdk.IronSource

/**
 * Hands a request's privacy flags and user id to the SDK; what was not given is left as it is.
 */
class IronSourcePrivacyConfigurator {

    fun configure(context: Context, privacyExtrasProvider: IronSourcePrivacySettings, userId: String?) {
        privacyExtrasProvider.consent?.let { IronSource.setConsent(it) }
        privacyExtrasProvider.ageRestricted?.let { IronSource.setMetaData(CHILD_DIRECTED, it.toString()) }
        privacyExtrasProvider.doNotSell?.let { IronSource.setMetaData(DO_NOT_SELL, it.toString()) }
        userId?.let { IronSource.setUserId(it) }
    }

    private companion object {
        const val CHILD_DIRECTED = "is_child_directed"
        const val DO_NOT_SELL = "do_not_sell"
    }
}
