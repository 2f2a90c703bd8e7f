/*
 * Created with the host listener and the error factory. Each SDK callback is forwarded one to one,
 * except showing, which becomes two host calls.
 */
package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener

/**
 * Passes an interstitial ad's events to the host. Showing counts as the impression.
 */
internal class MintegralInterstitialListener(
    private val mediatedListener: MediatedInterstitialAdapterListener,
    private val errorFactory: MintegralErrorFactory,
) : NewInterstitialListener {

    override fun onResourceLoadSuccess() = mediatedListener.onInterstitialLoaded()

    /**
     * The SDK's message becomes the error text, with code 1 from createError.
     */
    override fun onResourceLoadFail(message: String) =
        mediatedListener.onInterstitialFailedToLoad(errorFactory.createError(message))

    override fun onAdShow() {
        // Shown is reported before the impression.
        mediatedListener.onInterstitialShown()
        mediatedListener.onInterstitialImpression()
    }

    override fun onAdClicked() = mediatedListener.onInterstitialClicked()

    /**
     * Closing maps to dismissed; nothing here reports leaving the application.
     */
    override fun onAdClose() = mediatedListener.onInterstitialDismissed()
}
