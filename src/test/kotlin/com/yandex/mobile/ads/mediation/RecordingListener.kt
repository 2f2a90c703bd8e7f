/*
 * Serves the adapter tests as a host listener for every ad format, for bidder tokens and for
 * prefetching. Each callback appends one entry to a single ordered list, so a test can compare the
 * whole sequence of callbacks with one assertEquals. Callbacks that mean the same thing in
 * different formats record the same word, such as "loaded", "shown" or "dismissed", so the checks
 * for several formats can share one expected list.
 */
package com.yandex.mobile.ads.mediation

import android.view.View
import com.monetization.ads.mediation.appopen.MediatedAppOpenAdAdapter
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetchListener
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

/** Records every host callback in [events]: a word, or the error, native ad, reward, token or prefetch result. */
internal class RecordingListener :
    MediatedBannerAdapter.MediatedBannerAdapterListener,
    MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
    MediatedRewardedAdapterListener,
    MediatedNativeAdapterListener,
    MediatedAppOpenAdAdapter.MediatedAppOpenAdAdapterListener,
    MediatedBidderTokenLoadListener,
    MediatedAdapterPrefetchListener {
    /**
     * Entries are kept in the order the callbacks arrive. JUnit makes a new test-class instance
     * for each test method, so this list starts empty in every test.
     */
    val events = mutableListOf<Any>()
    /**
     * Recomputed on each read, so it includes errors added after an earlier read.
     */
    val errors get() = events.filterIsInstance<MediatedAdRequestError>()
    /**
     * Set only by the banner load callback. Tests clear it themselves to tell one load from the
     * next.
     */
    var view: View? = null

    private fun add(event: Any) {
        events += event
    }

    /**
     * Banner loads record the same word as the other formats and also keep the view, so tests can
     * check its size and class.
     */
    override fun onAdLoaded(view: View) = add("loaded").also { this.view = view }
    override fun onAdLoaded(ad: MediatedNativeAd) = add(ad)
    override fun onAdFailedToLoad(error: MediatedAdRequestError) = add(error)
    override fun onAdClicked() = add("clicked")
    override fun onAdImpression() = add("impression")
    override fun onAdLeftApplication() = add("left")
    override fun onInterstitialLoaded() = add("loaded")
    override fun onInterstitialFailedToLoad(error: MediatedAdRequestError) = add(error)
    override fun onInterstitialShown() = add("shown")
    override fun onInterstitialImpression() = add("impression")
    override fun onInterstitialClicked() = add("clicked")
    override fun onInterstitialDismissed() = add("dismissed")
    override fun onInterstitialLeftApplication() = add("left")
    override fun onRewardedAdLoaded() = add("loaded")
    override fun onRewardedAdFailedToLoad(error: MediatedAdRequestError) = add(error)
    override fun onRewardedAdShown() = add("shown")
    override fun onRewardedAdImpression() = add("impression")
    override fun onRewardedAdClicked() = add("clicked")
    override fun onRewardedAdDismissed() = add("dismissed")
    /**
     * A null reward records the word "rewarded", so tests can tell a reward with no amount from a
     * MediatedReward object.
     */
    override fun onRewarded(reward: MediatedReward?) = add(reward ?: "rewarded")
    override fun onAppOpenAdLoaded() = add("loaded")
    override fun onAppOpenAdFailedToLoad(error: MediatedAdRequestError) = add(error)
    override fun onAppOpenAdShown() = add("shown")
    override fun onAppOpenAdImpression() = add("impression")
    override fun onAppOpenAdClicked() = add("clicked")
    override fun onAppOpenAdDismissed() = add("dismissed")
    /**
     * Token results are stored as strings with the token or the failure reason appended, for
     * example "token token-app".
     */
    override fun onBidderTokenLoaded(bidderToken: String) = add("token $bidderToken")
    override fun onBidderTokenFailedToLoad(failureReason: String) = add("token failed $failureReason")
    override fun onPrefetchLoaded() = add("prefetched")
    /**
     * Stored as a pair so that a prefetch failure is not counted in errors, which keeps only bare
     * MediatedAdRequestError entries.
     */
    override fun onPrefetchFailedToLoad(error: MediatedAdRequestError) = add("prefetch failed" to error)
}
