package com.yandex.mobile.ads.mediation.ironsource

/**
 * Provides the adapter's info. The adapters build their info themselves and call nothing on it.
 */
class IronSourceAdapterInfoProvider
