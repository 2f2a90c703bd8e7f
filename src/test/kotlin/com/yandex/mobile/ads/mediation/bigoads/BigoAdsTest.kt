/*
 * Runs the Bigo adapters against the SDK under Robolectric and checks, through a recording host
 * listener, the callback order of each format, the ad object info, bidder tokens, and how missing
 * ids and banner sizes are reported. Before each test the SDK's static config field is cleared by
 * reflection. A static field keeps its value from one test to the next, so this step makes every
 * test start with the SDK uninitialized.
 */
package com.yandex.mobile.ads.mediation.bigoads

import android.app.Activity
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.yandex.mobile.ads.mediation.RecordingListener
import com.yandex.mobile.ads.mediation.banner.BigoAdsBannerAdapter
import com.yandex.mobile.ads.mediation.interstitial.BigoAdsInterstitialAdapter
import com.yandex.mobile.ads.mediation.nativeads.BigoAdsNativeAdapter
import com.yandex.mobile.ads.mediation.rewarded.BigoAdsRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sg.bigo.ads.BigoAdSdk

@RunWith(RobolectricTestRunner::class)
class BigoAdsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Server extras with both ids and a bid payload. Tests subtract a key from this map to build
     * an invalid request.
     */
    private val ids = mapOf("app_id" to "app", "ad_unit_id" to "unit", "bid_payload" to "bid")
    private val host = RecordingListener()

    @Before
    fun uninitializeSdk() = BigoAdSdk::class.java.getDeclaredField("config").run {
        isAccessible = true
        set(null, null)
    }

    @Test
    fun bannerLoads() {
        val adapter = BigoAdsBannerAdapter()
        adapter.loadBanner(activity, host, mapOf("width" to 320, "height" to 50), ids)
        assertEquals(listOf("loaded"), host.events)
        val info = adapter.getAdObject()?.adObjectInfo
        assertEquals("unit" to "creative-unit", info?.adUnitId to info?.adId)
        adapter.onInvalidate()
        assertNull(adapter.getAdObject())
    }

    @Test
    fun interstitialLoadsAndShows() {
        val adapter = BigoAdsInterstitialAdapter()
        adapter.loadInterstitial(activity, host, emptyMap(), ids)
        assertTrue(adapter.isLoaded())
        assertEquals("unit", adapter.getAdObject()?.adObjectInfo?.adUnitId)
        adapter.showInterstitial(activity)
        // The whole show runs inside showInterstitial, so the dismissal is already recorded when
        // the call returns.
        assertEquals(listOf("loaded", "shown", "impression", "dismissed"), host.events)
        adapter.onInvalidate()
        assertFalse(adapter.isLoaded())
    }

    @Test
    fun nativeLoadsWithAssets() {
        val adapter = BigoAdsNativeAdapter()
        adapter.loadAd(activity, host, emptyMap(), ids)
        val assets = host.events.filterIsInstance<MediatedNativeAd>().single().mediatedNativeAdAssets
        // The title of the native assets carries the unit id and the body carries the bid payload.
        assertEquals("unit" to "bid", assets?.title to assets?.body)
        assertEquals("unit", adapter.getAdObject()?.adObjectInfo?.adUnitId)
    }

    @Test
    fun rewardedLoadsAndShowsWithReward() {
        val adapter = BigoAdsRewardedAdapter()
        adapter.loadRewardedAd(activity, host, emptyMap(), ids)
        assertTrue(adapter.isLoaded())
        adapter.showRewardedAd(activity)
        // The listener recorded the word rather than an object, so the reward arrived as null. It
        // comes between impression and dismissed.
        assertEquals(listOf("loaded", "shown", "impression", "rewarded", "dismissed"), host.events)
        adapter.onInvalidate()
        assertNull(adapter.getAdObject())
    }

    /**
     * The token tests share one helper. The banner case adds a valid size, because a width that
     * fails to parse makes the token request fail.
     */
    @Test
    fun bannerToken() = assertToken(BigoAdsBannerAdapter(), ids + mapOf("width" to "320", "height" to "50"))

    @Test
    fun interstitialToken() = assertToken(BigoAdsInterstitialAdapter(), ids)

    @Test
    fun nativeToken() = assertToken(BigoAdsNativeAdapter(), ids)

    @Test
    fun rewardedToken() = assertToken(BigoAdsRewardedAdapter(), ids)

    @Test
    fun missingIdIsInvalidRequest() {
        // A missing id fails the token request with the short reason, without the suffix that load
        // errors carry, and the SDK is still not initialized afterwards.
        BigoAdsInterstitialAdapter().loadBidderToken(activity, ids - "app_id", host)
        assertEquals(listOf("token failed Invalid ad request parameters"), host.events)
        assertFalse(BigoAdSdk.isInitialized())
        BigoAdsBannerAdapter().loadBanner(activity, host, emptyMap(), ids - "app_id")
        BigoAdsInterstitialAdapter().loadInterstitial(activity, host, emptyMap(), ids - "ad_unit_id")
        BigoAdsNativeAdapter().loadAd(activity, host, emptyMap(), ids - "app_id")
        BigoAdsRewardedAdapter().loadRewardedAd(activity, host, emptyMap(), ids - "ad_unit_id")
        // The load errors name the missing key, in the order of the four loads above.
        val expected = listOf("app_id", "ad_unit_id", "app_id", "ad_unit_id")
            .map { MediatedAdRequestError(2, "Invalid ad request parameters: missing $it") }
        assertEquals(expected, host.errors)
    }

    @Test
    fun bannerSizeIsExplicitThenFallbackElseNone() {
        // The server extras give a 300x250 fallback that is used only when the local extras lack a
        // usable width and height pair.
        val fallback = ids + mapOf("width" to "300", "height" to "250")
        // Worked cases: a local 800x90 fits a size 728 wide. A local width with no height falls
        // back to the server's 300x250. A local 100x40 fits no supported size, so no view is made,
        // and noSize is the only error of the three loads.
        assertEquals(728, bannerWidth(mapOf("width" to 800, "height" to 90), fallback))
        assertEquals(300, bannerWidth(mapOf("width" to 800), fallback))
        assertNull(bannerWidth(mapOf("width" to 100, "height" to 40), fallback))
        val noSize = MediatedAdRequestError(2, "Invalid ad request parameters: no supported banner size")
        assertEquals(listOf(noSize), host.errors)
        // A width that is not a number makes the token request fail with the short
        // invalid-parameters reason.
        BigoAdsBannerAdapter().loadBidderToken(activity, ids + mapOf("width" to "abc", "height" to "50"), host)
        assertEquals("token failed Invalid ad request parameters", host.events.last())
    }

    @Test
    fun throwWhileLoadingIsCode1() {
        // A non-numeric local width ends in exactly one error with code 1, not the code 2 that
        // missing ids and unsupported sizes get.
        BigoAdsBannerAdapter().loadBanner(activity, host, mapOf("width" to "wide", "height" to 50), ids)
        assertEquals(1, host.errors.single().errorCode)
    }

    private fun bannerWidth(local: Map<String, Any>, server: Map<String, String>): Int? {
        BigoAdsBannerAdapter().loadBanner(activity, host, local, server)
        // Clears the recorded view after reading it, so a later load that makes no view returns
        // null instead of the previous banner's width.
        return host.view?.layoutParams?.width.also { host.view = null }
    }

    private fun assertToken(adapter: MediatedBidderTokenLoader, extras: Map<String, String>) {
        adapter.loadBidderToken(activity, extras, host)
        // Every adapter type reports the same token, so the token depends on neither the format
        // nor the size.
        assertEquals(listOf("token token-app"), host.events)
    }
}
