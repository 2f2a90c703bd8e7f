package com.yandex.mobile.ads.mediation.pangle

/**
 * SDK settings beyond the app id and consent, which come with each request; none are set.
 */
internal class PangleConfigParams
