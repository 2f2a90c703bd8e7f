/*
 * Drives the LevelPlay banner, interstitial and rewarded adapters through load, show, prefetch and
 * invalidate, the way the host calls them, and checks the callbacks recorded by one
 * RecordingListener per test. Banner tests share IronSourceBannerCache, a holder reached
 * statically rather than through an adapter: a prefetch leaves a banner layout there that the next
 * plain load reuses. The @Before step empties that holder so no test sees a layout left by
 * another. Each test then compares the listener's ordered event list, or the adapter's ad object,
 * with what that call sequence should produce.
 */
package com.yandex.mobile.ads.mediation.ironsource

import android.app.Activity
import android.view.View
import com.ironsource.mediationsdk.ISDemandOnlyBannerLayout
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.yandex.mobile.ads.mediation.RecordingListener
import com.yandex.mobile.ads.mediation.banner.LevelPlayBannerAdapter
import com.yandex.mobile.ads.mediation.interstitial.LevelPlayInterstitialAdapter
import com.yandex.mobile.ads.mediation.rewarded.LevelPlayRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The LevelPlay adapters, built as the host builds them, against the SDK stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LevelPlayAdaptersTest {

    /**
     * setup() moves the Robolectric activity through create, start and resume, so adapters that
     * insist on an Activity context get a live one.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * instance_id "7" is the value every successful load is expected to report back as
     * adObjectInfo.adUnitId.
     */
    private val ids = mapOf("app_key" to "key", "instance_id" to "7")
    private val size = mapOf("width" to "320", "height" to "50")
    /**
     * JUnit builds a new test-class instance per test, so each test starts with an empty event
     * list.
     */
    private val listener = RecordingListener()

    /**
     * The cache outlives a single test, so clearing it first keeps a prefetched layout from one
     * test out of the next.
     */
    @Before
    fun clearBannerCache() = IronSourceBannerCache.setBannerLayout(null)

    @Test
    fun bannerLoads() {
        val adapter = LevelPlayBannerAdapter()
        adapter.loadBanner(activity, listener, size, ids)
        assertEquals(listOf("loaded"), listener.events)
        assertTrue(adapter.getAdObject()?.adObject is View)
        assertEquals("7", adapter.getAdObject()?.adObjectInfo?.adUnitId)
        // After onInvalidate the adapter no longer hands out an ad object.
        adapter.onInvalidate()
        assertNull(adapter.getAdObject())
    }

    @Test
    fun onlyAPrefetchedBannerIsReused() {
        val first = LevelPlayBannerAdapter()
        val second = LevelPlayBannerAdapter()
        first.loadBanner(activity, listener, size, ids)
        // A different instance_id with nothing prefetched makes the second adapter build its own
        // layout instead of sharing the first one's.
        second.loadBanner(activity, listener, size, ids + ("instance_id" to "8"))
        val secondBanner = second.getAdObject()?.adObject as ISDemandOnlyBannerLayout
        assertNotSame(first.getAdObject()?.adObject, secondBanner)
        // Invalidating the first adapter must leave the second banner's listener attached, so the
        // two adapters do not clear each other's state.
        first.onInvalidate()
        assertNotNull(secondBanner.bannerDemandOnlyListener)

        val prefetcher = LevelPlayBannerAdapter()
        // Prefetch takes ids and size in one merged map, unlike loadBanner, which takes them as
        // separate local and server maps.
        prefetcher.prefetchAd(activity, ids + size, listener)
        val next = LevelPlayBannerAdapter()
        next.loadBanner(activity, listener, size, ids)
        // The load after a prefetch hands out the very layout the prefetcher holds, so the two are
        // identical, not merely equal.
        assertSame(prefetcher.getAdObject()?.adObject, next.getAdObject()?.adObject)
    }

    @Test
    fun interstitialLoadsAndShows() {
        val adapter = LevelPlayInterstitialAdapter()
        adapter.loadInterstitial(activity, listener, emptyMap(), ids)
        assertTrue(adapter.isLoaded())
        assertEquals("7", adapter.getAdObject()?.adObjectInfo?.adUnitId)
        adapter.showInterstitial(activity)
        // A second load after the show reports "loaded" again; the onInvalidate that follows means
        // the next show adds no events at all.
        adapter.loadInterstitial(activity, listener, emptyMap(), ids)
        adapter.onInvalidate()
        adapter.showInterstitial(activity)
        assertEquals(listOf("loaded", "shown", "impression", "dismissed", "loaded"), listener.events)
    }

    @Test
    fun rewardedLoadsAndShowsWithReward() {
        val adapter = LevelPlayRewardedAdapter()
        adapter.loadRewardedAd(activity, listener, emptyMap(), ids)
        assertTrue(adapter.isLoaded())
        assertEquals("7", adapter.getAdObject()?.adObjectInfo?.adUnitId)
        adapter.showRewardedAd(activity)
        // A show uses up the loaded ad, so isLoaded turns false until the next load.
        assertFalse(adapter.isLoaded())
        adapter.loadRewardedAd(activity, listener, emptyMap(), ids)
        adapter.onInvalidate()
        adapter.showRewardedAd(activity)
        assertEquals(listOf("loaded", "shown", "impression", "rewarded", "dismissed", "loaded"), listener.events)
    }

    @Test
    fun bannerPrefetchReachesHost() {
        LevelPlayBannerAdapter().prefetchAd(activity, ids + size, listener)
        assertEquals(listOf("prefetched"), listener.events)
    }

    @Test
    fun interstitialPrefetchReachesHost() {
        LevelPlayInterstitialAdapter().prefetchAd(activity, ids, listener)
        assertEquals(listOf("prefetched"), listener.events)
    }

    @Test
    fun rewardedPrefetchReachesHost() {
        val adapter = LevelPlayRewardedAdapter()
        adapter.prefetchAd(activity, ids, listener)
        assertEquals(listOf("prefetched"), listener.events)
        // A separate listener shows that the later load reports to the listener passed to load,
        // not to the one given to prefetch.
        val host = RecordingListener()
        adapter.loadRewardedAd(activity, host, emptyMap(), ids)
        assertEquals(listOf("loaded"), host.events)
    }

    @Test
    fun invalidRequestsFail() {
        // The application context is not an Activity, so this banner load is refused; the next
        // three loads lack instance_id.
        LevelPlayBannerAdapter().loadBanner(activity.applicationContext, listener, size, ids)
        LevelPlayBannerAdapter().loadBanner(activity, listener, size, ids - "instance_id")
        LevelPlayInterstitialAdapter().loadInterstitial(activity, listener, emptyMap(), ids - "instance_id")
        LevelPlayRewardedAdapter().loadRewardedAd(activity, listener, emptyMap(), ids - "instance_id")
        // Events that are not request errors map to null, so any stray event as well as any other
        // error code breaks the match with four 2s.
        assertEquals(List(4) { 2 }, listener.events.map { (it as? MediatedAdRequestError)?.errorCode })
    }

    @Test
    fun bannerLoadWhileShownReportsToPrefetch() {
        val adapter = LevelPlayBannerAdapter()
        adapter.prefetchAd(activity, ids + size, listener)
        // Attaching the cached layout to the activity's content view is what makes the banner
        // count as currently shown.
        activity.setContentView(IronSourceBannerCache.bannerLayout()?.layout())
        adapter.loadBanner(activity, listener, size, ids)
        // Loading while the prefetched banner is on screen fails with code 1; the failure is
        // recorded as a prefetch failure and no "loaded" follows.
        val whileShown = MediatedAdRequestError(1, LoadWhileShowing.LOAD_WHILE_SHOWING.value())
        assertEquals(listOf("prefetched", "prefetch failed" to whileShown), listener.events)
    }
}
