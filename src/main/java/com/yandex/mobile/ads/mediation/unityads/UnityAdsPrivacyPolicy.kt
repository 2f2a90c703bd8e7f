package com.yandex.mobile.ads.mediation.unityads

/**
 * The user's consent and age restriction; null where the request does not say.
 */
class UnityAdsPrivacyPolicy(
    val userConsent: Boolean?,
    val isAgeRestrictedUser: Boolean?,
)
