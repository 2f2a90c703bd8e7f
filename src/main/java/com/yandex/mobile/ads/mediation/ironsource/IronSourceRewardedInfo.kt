package com.yandex.mobile.ads.mediation.ironsource

/**
 * The ids every request needs: the app key and the instance id.
 */
class IronSourceRewardedInfo(
    val appKey: String,
    val instanceId: String,
)
