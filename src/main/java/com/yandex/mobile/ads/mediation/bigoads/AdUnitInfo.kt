package com.yandex.mobile.ads.mediation.bigoads

/**
 * The ids of a request: the app id the SDK is initialized with and the ad unit (slot) id.
 */
internal class AdUnitInfo(val appId: String?, val adUnitId: String?)
