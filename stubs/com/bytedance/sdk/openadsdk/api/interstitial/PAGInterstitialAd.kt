// Stand-in for the Pangle network's ad SDK (not rebuilt here).
package com.bytedance.sdk.openadsdk.api.interstitial

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.PAGLoadListener

/**
 * A loaded interstitial that carries its request's bid markup.
 */
class PAGInterstitialAd private constructor(
    val adMarkup: String?,
) {

    private var listener: PAGInterstitialAdInteractionListener? = null

    fun setAdInteractionListener(listener: PAGInterstitialAdInteractionListener) {
        this.listener = listener
    }

    fun show(activity: Activity) {
        listener?.onAdShowed()
        listener?.onAdDismissed()
    }

    companion object {
        fun loadAd(adUnitId: String, request: PAGInterstitialRequest, listener: PAGLoadListener<PAGInterstitialAd>) {
            listener.onAdLoaded(PAGInterstitialAd(request.adMarkup))
        }
    }
}
