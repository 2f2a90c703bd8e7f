/*
 * Loads and shows Mintegral rewarded ads and supplies bidder tokens. When the ad unit info is
 * valid, loadRewardedAd asks the initializer to set up the SDK for its app id and key. It passes a
 * MintegralAdLoadCallback that gets the adapter itself, the placement and ad unit ids, the bid
 * markup and a MintegralRewardedListener wrapping the host listener. currentAd, errorFactory and
 * viewFactory are internal rather than private. The Closeable returned by the initializer is kept
 * so onInvalidate can close it. isLoaded, showRewardedAd and getAdObject all go through currentAd.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdUnitInfo
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdapterInfoProvider
import com.yandex.mobile.ads.mediation.mintegral.MintegralBidderTokenLoader
import com.yandex.mobile.ads.mediation.mintegral.MintegralComponentFactory
import com.yandex.mobile.ads.mediation.mintegral.MintegralErrorFactory
import com.yandex.mobile.ads.mediation.mintegral.MintegralInitializer
import com.yandex.mobile.ads.mediation.mintegral.MintegralRequestParser
import com.yandex.mobile.ads.mediation.mintegral.MintegralRewardedAd
import com.yandex.mobile.ads.mediation.mintegral.MintegralRewardedListener
import com.yandex.mobile.ads.mediation.mintegral.MintegralViewFactory
import java.io.Closeable

/**
 * Adapter that loads Mintegral rewarded ads.
 */
class MintegralRewardedAdapter(
    internal val errorFactory: MintegralErrorFactory = MintegralErrorFactory(),
    private val adapterInfoProvider: MintegralAdapterInfoProvider = MintegralAdapterInfoProvider(),
    private val bidderTokenLoader: MintegralBidderTokenLoader = MintegralBidderTokenLoader(
        MintegralComponentFactory.sdkSettings(),
    ),
    private val initializer: MintegralInitializer = MintegralComponentFactory.initializer(),
    internal val viewFactory: MintegralViewFactory = MintegralComponentFactory.viewFactory(),
) : MediatedRewardedAdapter(), MediatedBidderTokenLoader {

    // Set by the load callback once the ad has been created.
    internal var currentAd: MintegralRewardedAd? = null
    /**
     * Handle returned by the initializer for the latest load. onInvalidate closes and clears it.
     */
    private var adLoadHandle: Closeable? = null
    /**
     * Assigned before the null check, so a load with missing info resets any earlier value to
     * null.
     */
    private var placementInfo: MintegralAdUnitInfo? = null

    /**
     * Wraps the ad's handler with the saved ad unit id. Returns null before an ad exists or when
     * it has no handler.
     */
    override fun getAdObject(): MediatedAdObject? {
        val handler = currentAd?.handler()
        return if (handler != null) {
            MediatedAdObject(
                handler,
                MediatedAdObjectInfo.Builder()
                    .setAdUnitId(placementInfo?.adUnitId())
                    .build()
            )
        } else {
            null
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion("16.8.61.5")
        .setNetworkSdkVersion("MAL_16.8.61")
        .setNetworkName("mintegral")
        .build()

    /**
     * False when no ad has been created yet or when the ad reports it is not ready.
     */
    override fun isLoaded(): Boolean {
        return currentAd?.isReady ?: false
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // The extras map is not passed on; only the context, the listener and null reach the token
        // loader.
        bidderTokenLoader.loadBidderToken(context, listener, null)
    }

    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        // Built outside the try, so an exception from this constructor is not turned into a load
        // failure by the catch below.
        val requestParser = MintegralRequestParser(localExtras, serverExtras)
        try {
            val info = requestParser.adUnitInfo()
            placementInfo = info
            val isChildDirected = requestParser.isChildDirected()
            val bidToken = requestParser.adMarkup()

            if (info != null) {
                val listener = MintegralRewardedListener(mediatedRewardedAdapterListener, errorFactory)

                // The ad request itself is left to MintegralAdLoadCallback; this method only
                // stores the handle the initializer returns.
                adLoadHandle = initializer.initialize(
                    context,
                    info.appId(),
                    info.appKey(),
                    isChildDirected,
                    MintegralAdLoadCallback(
                        this,
                        context, info.placementId(),
                        info.adUnitId(),
                        bidToken,
                        listener,
                        mediatedRewardedAdapterListener
                    )
                )
            } else {
                // Missing ad unit info fails at once with createInvalidParametersError, and the
                // initializer is never called.
                mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                    errorFactory.createInvalidParametersError()
                )
            }
        } catch (e: Throwable) {
            // Exceptions from parsing or initialization become code 2 with the exception message,
            // or "Failed to load ad" when it is null. The Bigo adapter uses code 1 for the same
            // case.
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                MediatedAdRequestError(
                    2,
                    e.message ?: "Failed to load ad"
                )
            )
        }
    }

    /**
     * Destroys the ad before closing the load handle. placementInfo is left in place, but
     * getAdObject still returns null because currentAd is gone.
     */
    override fun onInvalidate() {
        currentAd?.destroy()
        currentAd = null
        adLoadHandle?.close()
        adLoadHandle = null
    }

    /**
     * The activity argument is not used. Without a current ad, nothing happens.
     */
    override fun showRewardedAd(activity: Activity) {
        currentAd?.show()
    }
}
