package com.yandex.mobile.ads.mediation.ironsource

import android.app.Activity
import android.view.View
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.yandex.mobile.ads.mediation.RecordingListener
import com.yandex.mobile.ads.mediation.banner.LevelPlayBannerAdapter
import com.yandex.mobile.ads.mediation.interstitial.LevelPlayInterstitialAdapter
import com.yandex.mobile.ads.mediation.rewarded.LevelPlayRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val ids = mapOf("app_key" to "key", "instance_id" to "7")
    private val size = mapOf("width" to "320", "height" to "50")
    private val listener = RecordingListener()

    @Before
    fun clearBannerCache() = IronSourceBannerCache.setBannerLayout(null)

    @Test
    fun bannerLoads() {
        val adapter = LevelPlayBannerAdapter()
        adapter.loadBanner(activity, listener, size, ids)
        assertEquals(listOf("loaded"), listener.events)
        assertTrue(adapter.getAdObject()?.adObject is View)
        assertEquals("7", adapter.getAdObject()?.adObjectInfo?.adUnitId)
        assertEquals("levelplay", adapter.getAdapterInfo().networkName)
        adapter.onInvalidate()
        assertNull(adapter.getAdObject())
    }

    @Test
    fun interstitialLoadsAndShows() {
        val adapter = LevelPlayInterstitialAdapter()
        adapter.loadInterstitial(activity, listener, emptyMap(), ids)
        assertTrue(adapter.isLoaded())
        assertEquals("7", adapter.getAdObject()?.adObjectInfo?.adUnitId)
        assertEquals("levelplay", adapter.getAdapterInfo().networkName)
        adapter.showInterstitial(activity)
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
        assertEquals("levelplay", adapter.getAdapterInfo().networkName)
        adapter.showRewardedAd(activity)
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
        LevelPlayRewardedAdapter().prefetchAd(activity, ids, listener)
        assertEquals(listOf("prefetched"), listener.events)
    }

    @Test
    fun invalidRequestsFail() {
        LevelPlayBannerAdapter().loadBanner(activity.applicationContext, listener, size, ids)
        for (missing in ids.keys) {
            LevelPlayBannerAdapter().loadBanner(activity, listener, size, ids - missing)
            LevelPlayInterstitialAdapter().loadInterstitial(activity, listener, emptyMap(), ids - missing)
            LevelPlayRewardedAdapter().loadRewardedAd(activity, listener, emptyMap(), ids - missing)
        }
        assertEquals(List(7) { 2 }, listener.events.map { (it as? MediatedAdRequestError)?.errorCode })
    }

    @Test
    fun bannerLoadWhileShownReportsToPrefetch() {
        val adapter = LevelPlayBannerAdapter()
        adapter.prefetchAd(activity, ids + size, listener)
        activity.setContentView(IronSourceBannerCache.bannerLayout()?.layout())
        adapter.loadBanner(activity, listener, size, ids)
        val whileShown = MediatedAdRequestError(1, LoadWhileShowing.LOAD_WHILE_SHOWING.value())
        assertEquals(listOf("prefetched", "prefetch failed" to whileShown), listener.events)
    }
}
