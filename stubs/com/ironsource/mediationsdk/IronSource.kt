// Stand-in for this ad network's SDK (not rebuilt here).
package com.ironsource.mediationsdk

import android.app.Activity
import android.content.Context
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.sdk.InitializationListener

/**
 * The SDK's entry point for demand-only ads, which are loaded and shown by instance id. Every answer
 * comes at once on the calling thread; a load answers with the instance id it was given.
 */
object IronSource {

    private var interstitialListener: ISDemandOnlyInterstitialListener? = null
    private var rewardedVideoListener: ISDemandOnlyRewardedVideoListener? = null
    private val interstitials = mutableSetOf<String>()
    private val rewardedVideos = mutableSetOf<String>()
    private val banners = mutableMapOf<String, ISDemandOnlyBannerLayout>()

    fun initISDemandOnly(context: Context, appKey: String, listener: InitializationListener) =
        listener.onInitializationComplete()

    /**
     * Consent is ignored in this stub, as are the metadata and user id below, while the real SDK
     * keeps all three and applies them to its later ad requests.
     */
    fun setConsent(consent: Boolean) = Unit

    fun setMetaData(key: String, value: String) = Unit

    fun setUserId(userId: String) = Unit

    fun setISDemandOnlyInterstitialListener(listener: ISDemandOnlyInterstitialListener) {
        interstitialListener = listener
    }

    fun loadISDemandOnlyInterstitial(instanceId: String) {
        interstitials += instanceId
        interstitialListener?.onInterstitialAdReady(instanceId)
    }

    fun isISDemandOnlyInterstitialReady(instanceId: String) = instanceId in interstitials

    fun getInterstitialPlacementInfo(placementName: String) =
        if (placementName in interstitials) Placement(placementName) else null

    fun showISDemandOnlyInterstitial(activity: Activity, instanceId: String) {
        // A show with no loaded ad does nothing in this stub, while the real SDK reports it to the
        // listener as a failed show.
        if (interstitials.remove(instanceId)) {
            interstitialListener?.onInterstitialAdOpened(instanceId)
            interstitialListener?.onInterstitialAdClosed(instanceId)
        }
    }

    fun setISDemandOnlyRewardedVideoListener(listener: ISDemandOnlyRewardedVideoListener) {
        rewardedVideoListener = listener
    }

    fun loadISDemandOnlyRewardedVideo(instanceId: String) {
        rewardedVideos += instanceId
        rewardedVideoListener?.onRewardedVideoAdLoadSuccess(instanceId)
    }

    fun isISDemandOnlyRewardedVideoAvailable(instanceId: String) = instanceId in rewardedVideos

    fun getRewardedVideoPlacementInfo(placementName: String) =
        if (placementName in rewardedVideos) Placement(placementName) else null

    fun showISDemandOnlyRewardedVideo(activity: Activity, instanceId: String) {
        if (rewardedVideos.remove(instanceId)) {
            rewardedVideoListener?.onRewardedVideoAdOpened(instanceId)
            rewardedVideoListener?.onRewardedVideoAdRewarded(instanceId)
            rewardedVideoListener?.onRewardedVideoAdClosed(instanceId)
        }
    }

    fun createBannerForDemandOnly(activity: Activity, size: ISBannerSize) = ISDemandOnlyBannerLayout(activity, size)

    fun loadISDemandOnlyBanner(layout: ISDemandOnlyBannerLayout, instanceId: String) {
        banners[instanceId] = layout
        layout.bannerDemandOnlyListener?.onBannerAdLoaded(instanceId)
    }

    fun destroyISDemandOnlyBanner(instanceId: String) {
        banners.remove(instanceId)?.bannerDemandOnlyListener = null
    }
}
