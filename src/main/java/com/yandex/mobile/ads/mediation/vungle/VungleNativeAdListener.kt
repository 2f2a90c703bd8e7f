package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleError
import com.yandex.mobile.ads.mediation.nativeads.VungleNativeCallback

/**
 * Turns a native ad's events into host calls. It reports one load result only, so the "already
 * initialized" failure that a newer request sends reaches the host only while this one still waits.
 */
internal class VungleNativeAdListener(
    private val adCallback: VungleNativeCallback,
    private val errorFactory: VungleErrorFactory,
    private val listener: MediatedNativeAdapterListener,
) : BaseAdListener {

    private var finished = false

    fun onInitializationFailed(message: String) {
        if (finish()) {
            listener.onAdFailedToLoad(errorFactory.createError(1, message))
        }
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        if (finish()) {
            listener.onAdLoaded(adCallback.createNativeAd(baseAd as NativeAd))
        }
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        if (finish()) {
            listener.onAdFailedToLoad(errorFactory.createError(adError.code, adError.errorMessage))
        }
    }

    override fun onAdStart(baseAd: BaseAd) {}

    override fun onAdImpression(baseAd: BaseAd) = listener.onAdImpression()

    override fun onAdClicked(baseAd: BaseAd) = listener.onAdClicked()

    override fun onAdLeftApplication(baseAd: BaseAd) = listener.onAdLeftApplication()

    override fun onAdEnd(baseAd: BaseAd) {}

    private fun finish(): Boolean = !finished.also { finished = true }
}
