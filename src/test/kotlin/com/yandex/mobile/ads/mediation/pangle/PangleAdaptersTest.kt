/*
 * Drives the Pangle interstitial and rewarded adapters through load, show, invalidate, bidder
 * tokens and request validation. Their results come through the main Looper, so each test calls
 * idle() to run the queued work before asserting on the recorded events. The first test
 * invalidates both adapters before that queue runs and expects nothing to reach the host. The last
 * test builds server extras that throw when read, to separate bad parameters (code 2) from a
 * failure thrown during the request (code 1).
 */
package com.yandex.mobile.ads.mediation.pangle

import android.app.Activity
import android.os.Looper
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.yandex.mobile.ads.mediation.RecordingListener
import com.yandex.mobile.ads.mediation.interstitial.PangleInterstitialAdapter
import com.yandex.mobile.ads.mediation.rewarded.PangleRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The SDK starts once per process: the test that needs it not started sorts first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class PangleAdaptersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val listener = RecordingListener()
    /**
     * "unit" is what loads report back as adUnitId; "app" also appears in the expected bidder
     * token.
     */
    private val ids = mapOf("app_id" to "app", "ad_unit_id" to "unit")

    @Test
    fun cancelledBeforeInitializationLoadsNothing() {
        val interstitial = PangleInterstitialAdapter()
        val rewarded = PangleRewardedAdapter()
        interstitial.loadInterstitial(activity, listener, emptyMap(), ids)
        rewarded.loadRewardedAd(activity, listener, emptyMap(), ids)
        interstitial.onInvalidate()
        rewarded.onInvalidate()
        // The queued work runs only after both adapters are invalidated, so neither may report a
        // load.
        idle()
        assertEquals(listOf<Any>(), listener.events)
    }

    @Test
    fun interstitialLoadsAndShows() {
        val adapter = PangleInterstitialAdapter()
        adapter.loadInterstitial(activity, listener, emptyMap(), ids)
        // Without idling the Looper the load result is still queued and the event list would be
        // empty.
        idle()
        assertEquals(listOf("loaded"), listener.events)
        assertTrue(adapter.isLoaded())
        assertEquals("unit", adapter.getAdObject()?.adObjectInfo?.adUnitId)
        adapter.showInterstitial(activity)
        assertEquals(listOf("loaded", "shown", "impression", "dismissed"), listener.events)
        adapter.onInvalidate()
        assertNull(adapter.getAdObject())
    }

    @Test
    fun rewardedLoadsAndShowsWithReward() {
        val adapter = PangleRewardedAdapter()
        // bid_payload becomes the rewarded ad's adMarkup, checked together with its ad unit below.
        adapter.loadRewardedAd(activity, listener, emptyMap(), ids + ("bid_payload" to "bid"))
        idle()
        assertEquals(listOf("loaded"), listener.events)
        assertTrue(adapter.isLoaded())
        val ad = adapter.getAdObject()?.adObject as PAGRewardedAd
        assertEquals("unit" to "bid", ad.adUnitId to ad.adMarkup)
        adapter.showRewardedAd(activity)
        val reward = MediatedReward(1, "reward")
        assertEquals(listOf("loaded", "shown", "impression", reward, "dismissed"), listener.events)
        adapter.onInvalidate()
        assertNull(adapter.getAdObject())
    }

    @Test
    fun interstitialBidderToken() {
        // The expected token "bidder-token-app" carries the app_id "app" from ids.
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
        // Reading this map's entries throws, so any adapter that walks the extras fails with the
        // "broken extras" message.
        val broken = object : AbstractMap<String, String>() {
            override val entries: Set<Map.Entry<String, String>> get() = error("broken extras")
        }
        // Three server maps times two adapters make six loads: the four with an id missing give
        // code 2, the two with the broken map give code 1.
        for (server in listOf(ids - "app_id", ids - "ad_unit_id", broken)) {
            PangleInterstitialAdapter().loadInterstitial(activity, listener, emptyMap(), server)
            PangleRewardedAdapter().loadRewardedAd(activity, listener, emptyMap(), server)
        }
        idle()
        val invalid = MediatedAdRequestError(2, "Invalid ad request parameters")
        assertEquals(List(4) { invalid } + List(2) { MediatedAdRequestError(1, "broken extras") }, listener.events)
    }

    /**
     * Runs every task queued on the main Looper, which is where the adapters deliver their
     * results.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
