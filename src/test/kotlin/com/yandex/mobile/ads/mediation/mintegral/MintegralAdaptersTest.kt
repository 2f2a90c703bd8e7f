/*
 * Exercises the Mintegral banner, interstitial, native and rewarded adapters with one set of
 * server extras, checking recorded callbacks, the ad objects handed to the host, bidder tokens and
 * request validation. Banner size is read from server extras for loads and from the local map for
 * tokens. The last test passes an SDK object that delegates everything to the factory's SDK except
 * init, which only stores the init listener, so the test decides when initialization finishes.
 * That lets it invalidate the adapter between the load and the end of initialization.
 */
package com.yandex.mobile.ads.mediation.mintegral

import android.app.Activity
import android.content.Context
import android.view.View
import com.mbridge.msdk.MBridgeSDK
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.yandex.mobile.ads.mediation.RecordingListener
import com.yandex.mobile.ads.mediation.banner.MintegralBannerAdapter
import com.yandex.mobile.ads.mediation.interstitial.MintegralInterstitialAdapter
import com.yandex.mobile.ads.mediation.nativeads.MintegralNativeAdapter
import com.yandex.mobile.ads.mediation.rewarded.MintegralRewardedAdapter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MintegralAdaptersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val listener = RecordingListener()
    /**
     * ad_unit_id "u1" is what every success is expected to report as adUnitId; placement_id,
     * app_id and app_key are sent along unchanged.
     */
    private val server = mapOf("app_id" to "app", "app_key" to "key", "placement_id" to "p1", "ad_unit_id" to "u1")

    @Test
    fun bannerLoads() {
        val adapter = MintegralBannerAdapter()
        // Here width and height travel in the server extras; the 728x90 request yields a view
        // whose layout height is 90.
        adapter.loadBanner(activity, listener, emptyMap(), server + mapOf("width" to "728", "height" to "90"))
        // The banner reports its impression right after loading, with no separate show call.
        assertEquals(listOf("loaded", "impression"), listener.events)
        assertEquals(90, (adapter.getAdObject()?.adObject as View).layoutParams.height)
        assertEquals("u1", adapter.getAdObject()?.adObjectInfo?.adUnitId)
        adapter.onInvalidate()
        assertNull(adapter.getAdObject())
    }

    @Test
    fun interstitialLoadsAndShows() {
        val adapter = MintegralInterstitialAdapter()
        // bid_payload is passed on as the interstitial handler's bidToken.
        adapter.loadInterstitial(activity, listener, emptyMap(), server + ("bid_payload" to "bid"))
        assertTrue(adapter.isLoaded())
        assertEquals("u1", adapter.getAdObject()?.adObjectInfo?.adUnitId)
        assertEquals("bid", (adapter.getAdObject()?.adObject as MBNewInterstitialHandler).bidToken)
        adapter.showInterstitial(activity)
        assertEquals(listOf("loaded", "shown", "impression", "dismissed"), listener.events)
        adapter.onInvalidate()
        assertNull(adapter.getAdObject())
    }

    @Test
    fun nativeLoadsWithAssets() {
        val adapter = MintegralNativeAdapter()
        adapter.loadAd(activity, listener, emptyMap(), server)
        // single() fails unless the load produced exactly one event, the native ad itself, whose
        // title is compared.
        assertEquals("u1", (listener.events.single() as MediatedNativeAd).mediatedNativeAdAssets.title)
        assertEquals("u1", adapter.getAdObject()?.adObjectInfo?.adUnitId)
    }

    @Test
    fun rewardedLoadsAndShowsWithReward() {
        val adapter = MintegralRewardedAdapter()
        adapter.loadRewardedAd(activity, listener, emptyMap(), server)
        assertTrue(adapter.isLoaded())
        assertEquals("u1", adapter.getAdObject()?.adObjectInfo?.adUnitId)
        adapter.showRewardedAd(activity)
        // The reward arrives as MediatedReward(1, "reward") between impression and dismissal.
        assertEquals(listOf("loaded", "shown", "impression", MediatedReward(1, "reward"), "dismissed"), listener.events)
        adapter.onInvalidate()
        assertFalse(adapter.isLoaded())
    }

    @Test
    fun everyAdapterLoadsBidderToken() {
        // Only the banner token request carries a size; the other three adapters are cast to
        // MediatedBidderTokenLoader and given no extras.
        MintegralBannerAdapter().loadBidderToken(activity, mapOf("width" to "320", "height" to "50"), listener)
        listOf(MintegralInterstitialAdapter(), MintegralNativeAdapter(), MintegralRewardedAdapter())
            .forEach { (it as MediatedBidderTokenLoader).loadBidderToken(activity, emptyMap(), listener) }
        // All four adapters return the same token, built from the app's package name.
        assertEquals(List(4) { "token buyer-uid-" + activity.packageName }, listener.events)
    }

    @Test
    fun requestWithoutAdUnitIdFailsAsInvalid() {
        // Shadows the class-level server map with a copy lacking ad_unit_id, which every adapter
        // must reject with code 2.
        val server = server - "ad_unit_id"
        MintegralBannerAdapter().loadBanner(activity, listener, emptyMap(), server)
        MintegralInterstitialAdapter().loadInterstitial(activity, listener, emptyMap(), server)
        MintegralNativeAdapter().loadAd(activity, listener, emptyMap(), server)
        MintegralRewardedAdapter().loadRewardedAd(activity, listener, emptyMap(), server)
        assertEquals(List(4) { MediatedAdRequestError(2, "Invalid ad request parameters") }, listener.events)
    }

    @Test
    fun bannerFailsWithoutFittingSizeOrNumericWidth() {
        val adapter = MintegralBannerAdapter()
        // With no size in server extras and a 300x40 size given as Ints in local extras, the
        // banner load fails as an invalid request.
        adapter.loadBanner(activity, listener, mapOf("width" to 300, "height" to 40), server)
        // A width of "abc" cannot be parsed as a number, so the token request fails with the same
        // invalid-parameters message.
        adapter.loadBidderToken(activity, mapOf("width" to "abc", "height" to "50"), listener)
        val invalid = "Invalid ad request parameters"
        assertEquals(listOf(MediatedAdRequestError(2, invalid), "token failed $invalid"), listener.events)
    }

    @Test
    fun invalidateBeforeInitializationStopsTheLoad() {
        var initialization: SDKInitStatusListener? = null
        // Kotlin's "by" delegation forwards every SDK call except init, which keeps the listener
        // instead of starting the SDK.
        val sdk = object : MBridgeSDK by MBridgeSDKFactory.getMBridgeSDK() {
            override fun init(configuration: Map<String, String>, context: Context, listener: SDKInitStatusListener) {
                initialization = listener
            }
        }
        val adapter = MintegralRewardedAdapter(initializer = MintegralInitializer(sdk))
        adapter.loadRewardedAd(activity, listener, emptyMap(), server)
        // Invalidation happens while initialization is still pending; finishing it afterwards must
        // neither report to the host nor leave an ad object.
        adapter.onInvalidate()
        initialization!!.onInitSuccess()
        assertEquals(emptyList<String>(), listener.events)
        assertNull(adapter.getAdObject())
    }
}
