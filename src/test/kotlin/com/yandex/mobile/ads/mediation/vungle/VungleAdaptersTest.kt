/*
 * Exercises the Vungle banner, interstitial, native and rewarded adapters through one load()
 * helper that picks the host method from the adapter's interface. It checks callbacks and ad
 * objects, bidder tokens, the Google API gate, rejection of a missing placement, and what happens
 * when two loads overlap during initialization. That last test injects an initializer that only
 * queues the init listeners, so the test decides when initialization succeeds. Each test records
 * into the shared host listener unless it passes its own.
 */
package com.yandex.mobile.ads.mediation.vungle

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.vungle.ads.BaseAd
import com.vungle.ads.InitializationListener
import com.vungle.ads.SdkAlreadyInitialized
import com.vungle.ads.VungleAds
import com.yandex.mobile.ads.mediation.RecordingListener
import com.yandex.mobile.ads.mediation.banner.VungleBannerAdapter
import com.yandex.mobile.ads.mediation.interstitial.VungleInterstitialAdapter
import com.yandex.mobile.ads.mediation.nativeads.VungleNativeAdapter
import com.yandex.mobile.ads.mediation.rewarded.VungleRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VungleAdaptersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val host = RecordingListener()
    /**
     * The size entries are for the banner and are sent to all four adapters; placement_id "place"
     * is what loads report as adUnitId.
     */
    private val server = mapOf("app_id" to "app", "placement_id" to "place", "width" to "320", "height" to "50")

    @Test
    fun bannerLoads() {
        val adapter = VungleBannerAdapter()
        load(adapter)
        // The banner reports its impression right after loading, with no separate show call.
        assertEquals(listOf("loaded", "impression"), host.events)
        assertEquals("place", adapter.getAdObject()?.adObjectInfo?.adUnitId)
        adapter.onInvalidate()
        assertNull(adapter.getAdObject())
    }

    @Test
    fun interstitialLoadsAndShows() {
        val adapter = VungleInterstitialAdapter()
        load(adapter, server = server + ("bid_payload" to "bid"))
        assertEquals("place", adapter.getAdObject()?.adObjectInfo?.adUnitId)
        // bid_payload is passed on as the loaded ad's adMarkup.
        assertEquals("bid", (adapter.getAdObject()?.adObject as BaseAd).adMarkup)
        adapter.showInterstitial(activity)
        assertEquals(listOf("loaded", "shown", "impression", "dismissed"), host.events)
        adapter.onInvalidate()
        assertFalse(adapter.isLoaded())
    }

    @Test
    fun nativeLoadsWithAssets() {
        val adapter = VungleNativeAdapter()
        load(adapter)
        assertEquals("place", (host.events.single() as MediatedNativeAd).mediatedNativeAdAssets.title)
        assertEquals("place", adapter.getAdObject()?.adObjectInfo?.adUnitId)
    }

    @Test
    fun rewardedLoadsAndShowsWithReward() {
        val adapter = VungleRewardedAdapter()
        load(adapter)
        assertEquals("place", adapter.getAdObject()?.adObjectInfo?.adUnitId)
        adapter.showRewardedAd(activity)
        assertEquals(listOf("loaded", "shown", "impression", "rewarded", "dismissed"), host.events)
        adapter.onInvalidate()
        assertFalse(adapter.isLoaded())
    }

    @Test
    fun bidderTokens() {
        adapters().forEach { (it as MediatedBidderTokenLoader).loadBidderToken(activity, server, host) }
        // Every adapter returns the SDK's own bidding token for this activity, so the four events
        // are identical.
        assertEquals(List(4) { "token ${VungleAds.getBiddingToken(activity)}" }, host.events)
    }

    @Test
    fun googleApiBlocksOnlyWhenUnavailableAndRequired() {
        adapters().forEach {
            // Each adapter loads twice: once with the Google API marked unavailable but required,
            // which fails with code 1, and once with only "required" set, which loads.
            load(it, mapOf("google_api_available" to false, "google_api_required" to true))
            load(it, mapOf("google_api_required" to true))
        }
        assertEquals(List(4) { 1 }, host.errors.map { it.errorCode })
        // Native ads report the ad object rather than "loaded", so both kinds count toward the
        // four successes.
        assertEquals(4, host.events.count { it == "loaded" || it is MediatedNativeAd })
    }

    @Test
    fun missingAdUnitInfoIsAnInvalidRequest() {
        // Without placement_id every adapter fails with code 2 and reports nothing else.
        adapters().forEach { load(it, server = server - "placement_id") }
        assertEquals(List(4) { MediatedAdRequestError(2, "Invalid ad request parameters") }, host.events)
    }

    @Test
    fun secondLoadFailsOnlyAPendingFirstLoad() {
        val pending = mutableListOf<InitializationListener>()
        // The init listeners are only queued, so both loads below stay pending until the test
        // completes them.
        val initializer = object : VungleInitializer() {
            override fun initialize(context: Context, appId: String, listener: InitializationListener) {
                pending += listener
            }
        }
        val adapter = VungleInterstitialAdapter(
            VungleErrorFactory(), VungleAdapterInfoProvider(), initializer,
            VungleBidderTokenProvider(VungleConfig()), VunglePrivacyConfigurator(), VungleViewFactory(),
        )
        val second = RecordingListener()
        // The second load on the same adapter starts while the first is still waiting for
        // initialization.
        load(adapter)
        load(adapter, listener = second)
        // Completing both initializations fails the first load with the SdkAlreadyInitialized code
        // and loads only the second.
        pending.forEach { it.onSuccess() }
        val codes = host.events.map { (it as? MediatedAdRequestError)?.errorCode }
        assertEquals(listOf(SdkAlreadyInitialized().code), codes)
        assertEquals(listOf("loaded"), second.events)

        val done = VungleRewardedAdapter()
        // On a fresh adapter with no load pending, each of two loads in a row succeeds, bringing
        // the second listener to three "loaded" events.
        repeat(2) { load(done, listener = second) }
        assertEquals(listOf("loaded", "loaded", "loaded"), second.events)
    }

    private fun adapters() =
        listOf(VungleBannerAdapter(), VungleInterstitialAdapter(), VungleNativeAdapter(), VungleRewardedAdapter())

    private fun load(
        adapter: Any,
        local: Map<String, Any> = emptyMap(),
        server: Map<String, String> = this.server,
        listener: RecordingListener = host,
    ) {
        // Dispatch goes by the host interface the adapter implements; the first matching branch
        // wins, and an object matching none gets no call.
        when (adapter) {
            is MediatedBannerAdapter -> adapter.loadBanner(activity, listener, local, server)
            is MediatedInterstitialAdapter -> adapter.loadInterstitial(activity, listener, local, server)
            is MediatedRewardedAdapter -> adapter.loadRewardedAd(activity, listener, local, server)
            is MediatedNativeAdapter -> adapter.loadAd(activity, listener, local, server)
        }
    }
}
