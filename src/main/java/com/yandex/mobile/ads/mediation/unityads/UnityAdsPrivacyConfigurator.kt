package com.yandex.mobile.ads.mediation.unityads

import android.content.Context
import com.unity3d.ads.metadata.MetaData

/**
 * Passes the privacy flags that a request carries to the SDK's metadata. The consent counts as GDPR consent unless
 * GDPR is known not to apply, when it is the general privacy consent.
 */
class UnityAdsPrivacyConfigurator {

    fun configure(context: Context, privacyPolicy: UnityAdsPrivacyPolicy?, gdprApplies: Boolean?) {
        val metaData = MetaData(context)
        privacyPolicy?.userConsent?.let {
            metaData.set(if (gdprApplies == false) "privacy.consent" else "gdpr.consent", it)
        }
        privacyPolicy?.isAgeRestrictedUser?.let { metaData.set("user.nonbehavioral", it) }
        metaData.commit()
    }
}
