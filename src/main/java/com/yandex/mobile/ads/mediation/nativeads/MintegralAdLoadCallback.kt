/*
 * Serves as the initializer's listener first and the native loader's listener afterwards.
 * Initialization success creates the loader with this object as its listener and starts a load,
 * and the loader's callbacks then go to the host listener. Initialization failures and load errors
 * both pass through onAdLoadError, so the host sees a single failure path.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.NativeListener
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdUnitInfo
import com.yandex.mobile.ads.mediation.mintegral.MintegralInitializer
import com.yandex.mobile.ads.mediation.mintegral.MintegralNativeAd

/**
 * Once the SDK is ready, loads native campaigns. The first one becomes the adapter's ad object
 * and reaches the host with its assets.
 */
internal class MintegralAdLoadCallback(
    private val adapter: MintegralNativeAdapter,
    private val context: Context,
    private val adUnitInfo: MintegralAdUnitInfo,
    private val bidderToken: String?,
    private val listener: MediatedNativeAdapterListener,
) : MintegralInitializer.Listener, NativeListener.NativeAdListener {

    /**
     * Assigned only in onInitializationSuccess, so reading it before initialization succeeds
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var loader: MBNativeHandler

    override fun onInitializationSuccess() {
        loader = adapter.loaderFactory.createLoader(
            context,
            adUnitInfo.placementId(),
            adUnitInfo.adUnitId(),
            this,
        )
        // A non-null bidder token selects the bidding load; without one the plain load runs.
        if (bidderToken != null) loader.bidLoad(bidderToken) else loader.load()
    }

    override fun onInitializationFailure(message: String) = onAdLoadError(message)

    override fun onAdLoaded(campaigns: List<Campaign>) {
        // An empty list is reported as the "No ad" error through onAdLoadError. Campaigns after
        // the first are ignored.
        val campaign = campaigns.firstOrNull() ?: return onAdLoadError("No ad")
        adapter.adObject = campaign
        val assets = adapter.mediatedAssetsCreator.createAssets(campaign)
        // The native ad gets the same loader instance that produced the campaign, together with
        // the assets built from it.
        listener.onAdLoaded(MintegralNativeAd(loader, campaign, assets))
    }

    override fun onAdLoadError(message: String) = listener.onAdFailedToLoad(adapter.errorFactory.createError(message))

    override fun onAdClick(campaign: Campaign) = listener.onAdClicked()

    override fun onLoggingImpression() = listener.onAdImpression()
}
