/*
 * Loads a rewarded ad through the shared load helper, which checks the ad unit id and initializes
 * the SDK before asking the network's view factory to load it. On success the ad gets a content
 * callback that forwards show, impression, click and dismiss events, and both the ad and the
 * listener are stored before the host is told it loaded. Showing passes the SDK's earned reward to
 * the stored listener as a host reward. onInvalidate clears the callback and both stored values.
 */
package com.yandex.mobile.ads.mediation.google

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

/**
 * Shared rewarded adapter: loads a rewarded ad for the server's ad unit id through the network's
 * view factory, shows it and passes the earned reward on. The subclass picks the network, which is
 * read only when adapter info is asked for.
 */
abstract class GoogleMediatedRewardedAdapter(
    private val infoProvider: AdInfoProvider,
    dataParserFactory: DataParserFactory,
    private val errorConverter: ErrorConverter,
    initializer: MediationInitializer,
    private val viewFactory: GoogleViewFactory,
) : MediatedRewardedAdapter() {

    abstract val googleMediationNetwork: GoogleMediationNetwork

    private val loadHelper = AdLoadHelper(dataParserFactory, initializer, errorConverter)
    private val listenerFactory = ListenerFactory()
    private var rewardedAd: RewardedAd? = null
    /**
     * Kept in a field because the reward callback in showRewardedAd runs after loadRewardedAd has
     * returned. It is set only when a load succeeds.
     */
    private var rewardedListener: MediatedRewardedAdapterListener? = null

    override fun getAdObject(): MediatedAdObject? = loadHelper.createAdObject(rewardedAd)

    override fun getAdapterInfo(): MediatedAdapterInfo = infoProvider.getAdapterInfo(googleMediationNetwork)

    override fun isLoaded() = rewardedAd != null

    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        val listener = mediatedRewardedAdapterListener
        loadHelper.load(context, localExtras, serverExtras, listener::onRewardedAdFailedToLoad) { id ->
            viewFactory.loadRewarded(
                context,
                id,
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) {
                        // Attached before the ad is stored and reported, so a show started from
                        // onRewardedAdLoaded already forwards its events.
                        ad.fullScreenContentCallback = listenerFactory.createContentCallback(
                            listener::onRewardedAdShown,
                            listener::onRewardedAdImpression,
                            listener::onRewardedAdClicked,
                            listener::onRewardedAdDismissed,
                        )
                        rewardedAd = ad
                        rewardedListener = listener
                        listener.onRewardedAdLoaded()
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) =
                        listener.onRewardedAdFailedToLoad(errorConverter.convert(error))
                },
            )
        }
    }

    override fun showRewardedAd(activity: Activity) {
        // The reward's amount and type are copied unchanged into the host's reward. If
        // onInvalidate has cleared the listener in the meantime, the reward is dropped.
        rewardedAd?.show(activity) { rewardedListener?.onRewarded(MediatedReward(it.amount, it.type)) }
    }

    override fun onInvalidate() {
        // Detaching the callback stops later events of this ad from reaching the host listener.
        rewardedAd?.fullScreenContentCallback = null
        rewardedAd = null
        rewardedListener = null
    }
}
