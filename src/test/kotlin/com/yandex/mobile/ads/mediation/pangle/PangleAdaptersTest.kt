package com.yandex.mobile.ads.mediation.pangle

import android.app.Activity
import android.os.Looper
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.interstitial.PangleInterstitialAdapter
import com.yandex.mobile.ads.mediation.rewarded.PangleRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The SDK starts once per process, so the test that needs it not yet started runs first (by name).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class PangleAdaptersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val listener = Recorder()
    private val ids = mapOf("app_id" to "app", "ad_unit_id" to "unit")

    @Test
    fun a_onInvalidateBeforeInitializationLoadsNothing() {
        val interstitial = PangleInterstitialAdapter()
        val rewarded = PangleRewardedAdapter()
        interstitial.loadInterstitial(activity, listener, emptyMap(), ids)
        rewarded.loadRewardedAd(activity, listener, emptyMap(), ids)
        interstitial.onInvalidate()
        rewarded.onInvalidate()
        idle()
        assertEquals(emptyList<String>(), listener.events)
        assertFalse(interstitial.isLoaded() || rewarded.isLoaded())
    }

    @Test
    fun interstitialLoadsAndShows() {
        val adapter = PangleInterstitialAdapter()
        adapter.loadInterstitial(activity, listener, emptyMap(), ids)
        idle()
        assertEquals(listOf("loaded"), listener.events)
        assertEquals("unit", adapter.getAdObject()?.adObjectInfo?.adUnitId)
        assertEquals("pangle", adapter.getAdapterInfo().networkName)
        adapter.showInterstitial(activity)
        assertEquals(listOf("loaded", "shown", "impression", "dismissed"), listener.events)
        assertFalse(adapter.isLoaded())
        adapter.onInvalidate()
        assertNull(adapter.getAdObject())
    }

    @Test
    fun rewardedLoadsAndShowsWithReward() {
        val adapter = PangleRewardedAdapter()
        adapter.loadRewardedAd(activity, listener, emptyMap(), ids + ("bid_payload" to "bid"))
        idle()
        assertEquals(listOf("loaded"), listener.events)
        val ad = adapter.getAdObject()?.adObject as PAGRewardedAd
        assertEquals("unit" to "bid", ad.adUnitId to ad.adMarkup)
        assertEquals("pangle", adapter.getAdapterInfo().networkName)
        adapter.showRewardedAd(activity)
        val shown = listOf("shown", "impression", "reward 1 reward", "dismissed")
        assertEquals(listOf("loaded") + shown, listener.events)
        adapter.onInvalidate()
        assertFalse(adapter.isLoaded())
        assertNull(adapter.getAdObject())
    }

    @Test
    fun interstitialBidderToken() {
        PangleInterstitialAdapter().loadBidderToken(activity, ids, listener)
        idle()
        assertEquals(listOf("token bidder-token-app"), listener.events)
    }

    @Test
    fun rewardedBidderToken() {
        PangleRewardedAdapter().loadBidderToken(activity, ids, listener)
        idle()
        assertEquals(listOf("token bidder-token-app"), listener.events)
    }

    @Test
    fun missingIdsGiveCode2AndThrowsGiveCode1() {
        val broken = object : AbstractMap<String, String>() {
            override val entries: Set<Map.Entry<String, String>> get() = error("broken extras")
        }
        for (server in listOf(ids - "app_id", ids - "ad_unit_id", broken)) {
            PangleInterstitialAdapter().loadInterstitial(activity, listener, emptyMap(), server)
            PangleRewardedAdapter().loadRewardedAd(activity, listener, emptyMap(), server)
        }
        idle()
        val invalid = "failed 2 Invalid ad request parameters"
        assertEquals(listOf(invalid, invalid, invalid, invalid, "failed 1 broken extras", "failed 1 broken extras"), listener.events)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private class Recorder :
        MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
        MediatedRewardedAdapterListener,
        MediatedBidderTokenLoadListener {
        val events = mutableListOf<String>()
        private fun failed(error: MediatedAdRequestError) = events.add("failed ${error.errorCode} ${error.description}")
        override fun onInterstitialLoaded() { events += "loaded" }
        override fun onInterstitialFailedToLoad(error: MediatedAdRequestError) { failed(error) }
        override fun onInterstitialShown() { events += "shown" }
        override fun onInterstitialImpression() { events += "impression" }
        override fun onInterstitialClicked() { events += "clicked" }
        override fun onInterstitialDismissed() { events += "dismissed" }
        override fun onInterstitialLeftApplication() { events += "left" }
        override fun onRewardedAdLoaded() { events += "loaded" }
        override fun onRewardedAdFailedToLoad(error: MediatedAdRequestError) { failed(error) }
        override fun onRewardedAdShown() { events += "shown" }
        override fun onRewardedAdImpression() { events += "impression" }
        override fun onRewardedAdClicked() { events += "clicked" }
        override fun onRewardedAdDismissed() { events += "dismissed" }
        override fun onRewarded(reward: MediatedReward?) { events += "reward ${reward?.amount} ${reward?.type}" }
        override fun onBidderTokenLoaded(bidderToken: String) { events += "token $bidderToken" }
        override fun onBidderTokenFailedToLoad(failureReason: String) { events += "token failed $failureReason" }
    }
}
