package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.mbbid.out.BidManager

/**
 * Supplies the adapters' collaborators. The initializer is shared, so the SDK is initialized once.
 */
internal object MintegralComponentFactory {

    private val initializer = MintegralInitializer()

    fun sdkSettings(): BidManager = BidManager

    fun initializer(): MintegralInitializer = initializer

    fun viewFactory() = MintegralViewFactory()

    fun provideLoaderFactory() = MintegralLoaderFactory()
}
