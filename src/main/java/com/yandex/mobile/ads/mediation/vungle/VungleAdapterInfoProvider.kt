package com.yandex.mobile.ads.mediation.vungle

/**
 * Held by the Vungle adapters; they build their adapter info inline.
 */
internal class VungleAdapterInfoProvider
