package com.yandex.mobile.ads.mediation.ironsource

/**
 * The privacy flags of a request; null means not given.
 */
class IronSourcePrivacySettings(
    val consent: Boolean?,
    val ageRestricted: Boolean?,
    val doNotSell: Boolean?,
)
