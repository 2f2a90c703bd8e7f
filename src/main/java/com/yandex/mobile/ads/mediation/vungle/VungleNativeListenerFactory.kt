/*
 * Gives each native request a new listener, since the listener's one-result flag has to start
 * unset for every load.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.nativeads.VungleNativeCallback

/**
 * Makes the listener of one native request.
 */
internal class VungleNativeListenerFactory {

    /**
     * The arguments pass unchanged to the listener's constructor.
     */
    fun create(
        adCallback: VungleNativeCallback,
        errorFactory: VungleErrorFactory,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
    ): VungleNativeAdListener = VungleNativeAdListener(adCallback, errorFactory, mediatedNativeAdapterListener)
}
