/*
 * Runs the UnityAds banner, interstitial and rewarded adapters through load, show and invalidate,
 * and checks how they reject bad requests. Missing or blank ids, an application context and an
 * unsupported banner size each fail with code 2. A failed SDK initialization fails with code 1 and
 * does not stop a later load on the same adapter from succeeding. Assertions on failures use
 * listener.errors, which keeps only the recorded errors.
 */
package com.yandex.mobile.ads.mediation.unityads

import android.app.Activity
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.yandex.mobile.ads.mediation.RecordingListener
import com.yandex.mobile.ads.mediation.banner.UnityAdsBannerAdapter
import com.yandex.mobile.ads.mediation.interstitial.UnityAdsInterstitialAdapter
import com.yandex.mobile.ads.mediation.rewarded.UnityAdsRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnityAdsAdaptersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val listener = RecordingListener()
    /**
     * placement_id is what the adapters report as adUnitId; the initialization test swaps app_id
     * to make initialization fail.
     */
    private val ids = mapOf("app_id" to "14851", "placement_id" to "Placement_Android")
    /**
     * Banner size goes in the local extras as Ints; 320x50 is accepted, while 100x50 below is not.
     */
    private val bannerSize = mapOf("width" to 320, "height" to 50)

    @Test
    fun bannerLoads() {
        val adapter = UnityAdsBannerAdapter()
        adapter.loadBanner(activity, listener, bannerSize, ids)

        assertEquals(listOf("loaded"), listener.events)
        assertEquals("Placement_Android", adapter.getAdObject()?.adObjectInfo?.adUnitId)
        adapter.onInvalidate()
        assertNull(adapter.getAdObject())
    }

    @Test
    fun interstitialLoadsAndShows() {
        val adapter = UnityAdsInterstitialAdapter()
        adapter.loadInterstitial(activity, listener, emptyMap(), ids)
        assertTrue(adapter.isLoaded())
        adapter.showInterstitial(activity)

        assertEquals(listOf("loaded", "shown", "impression", "dismissed"), listener.events)
        // A show uses up the interstitial, so isLoaded turns false.
        assertFalse(adapter.isLoaded())
        adapter.onInvalidate()
        // After onInvalidate the interstitial still returns the placement id as its ad object.
        assertEquals("Placement_Android", adapter.getAdObject()?.adObject)
    }

    @Test
    fun rewardedLoadsAndShowsWithReward() {
        val adapter = UnityAdsRewardedAdapter()
        adapter.loadRewardedAd(activity, listener, emptyMap(), ids)
        assertTrue(adapter.isLoaded())
        adapter.showRewardedAd(activity)

        assertEquals(listOf("loaded", "shown", "impression", "rewarded", "dismissed"), listener.events)
        adapter.onInvalidate()
        assertFalse(adapter.isLoaded())
    }

    @Test
    fun missingIdsFailWithCode2BeforeInitialization() {
        // A placement id of only spaces is treated as missing, just like an empty one or an absent
        // app_id.
        UnityAdsBannerAdapter().loadBanner(activity, listener, bannerSize, ids + ("placement_id" to "  "))
        UnityAdsInterstitialAdapter().loadInterstitial(activity, listener, emptyMap(), ids - "app_id")
        UnityAdsRewardedAdapter().loadRewardedAd(activity, listener, emptyMap(), ids + ("placement_id" to ""))

        val invalid = MediatedAdRequestError(2, "Invalid ad request parameters")
        assertEquals(listOf(invalid, invalid, invalid), listener.errors)
    }

    @Test
    fun bannerNeedsActivityContextAndSupportedSize() {
        val adapter = UnityAdsBannerAdapter()
        // A load from the application context fails with its own code 2 message about needing an
        // Activity.
        adapter.loadBanner(RuntimeEnvironment.getApplication(), listener, bannerSize, ids)
        adapter.loadBanner(activity, listener, mapOf("width" to 100, "height" to 50), ids)

        assertEquals(
            listOf(
                MediatedAdRequestError(2, "UnityAds SDK requires an Activity context to initialize"),
                MediatedAdRequestError(2, "Invalid ad request parameters"),
            ),
            listener.errors,
        )
    }

    @Test
    fun initializationFailureIsCode1AndAllowsRetry() {
        // All collaborators are passed explicitly, so this adapter does not share state with the
        // adapters built in other tests.
        val adapter = UnityAdsInterstitialAdapter(
            adapterInfoProvider = UnityAdsAdapterInfoProvider(),
            errorFactory = UnityAdsErrorFactory(),
            initializerController = UnityAdsInitializer(),
            privacySettingsConfigurator = UnityAdsPrivacyConfigurator(),
            viewFactory = UnityAdsViewFactory(),
        )
        // An app_id the SDK does not accept makes initialization fail, reported as a single error
        // with code 1.
        adapter.loadInterstitial(activity, listener, emptyMap(), ids + ("app_id" to "not-a-game-id"))
        assertEquals(1, listener.errors.single().errorCode)

        // The retry with valid ids loads, so a failed initialization does not stick to the
        // adapter.
        adapter.loadInterstitial(activity, listener, emptyMap(), ids)
        assertTrue(adapter.isLoaded())
    }
}
