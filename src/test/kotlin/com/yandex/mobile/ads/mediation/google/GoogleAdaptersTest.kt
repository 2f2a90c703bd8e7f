/*
 * Checks the AdMob and Ad Manager adapters of each format under Robolectric, through a recording
 * host listener. Each adapter is built by reflection through its no-argument constructor. One
 * shared check per format then loads the ad, verifies the ad object's class, unit id and network
 * name, runs a show where the format has one, compares the full callback sequence, and checks that
 * onInvalidate releases the ad. Further tests cover the banner size fallback, the conversion of
 * SDK load errors to host errors, and a missing ad unit id.
 */
package com.yandex.mobile.ads.mediation.google

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.LoadAdError
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.yandex.mobile.ads.mediation.RecordingListener
import com.yandex.mobile.ads.mediation.appopen.AdMobAppOpenAdAdapter
import com.yandex.mobile.ads.mediation.banner.AdManagerBannerAdapter
import com.yandex.mobile.ads.mediation.banner.AdMobBannerAdapter
import com.yandex.mobile.ads.mediation.interstitial.AdManagerInterstitialAdapter
import com.yandex.mobile.ads.mediation.interstitial.AdMobInterstitialAdapter
import com.yandex.mobile.ads.mediation.nativeads.AdManagerNativeAdapter
import com.yandex.mobile.ads.mediation.nativeads.AdMobNativeAdapter
import com.yandex.mobile.ads.mediation.rewarded.AdManagerRewardedAdapter
import com.yandex.mobile.ads.mediation.rewarded.AdMobRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoogleAdaptersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val host = RecordingListener()
    /**
     * Holds only the ad unit id; formats other than banners take no size.
     */
    private val server = mapOf("ad_unit_id" to "unit-1")
    /**
     * The callback sequence of a full-screen load and show with no click and no reward.
     */
    private val shown = listOf("loaded", "shown", "impression", "dismissed")

    /**
     * The two banner adapters differ only in their network name and in the SDK view class they
     * hand to the host.
     */
    @Test
    fun adMobBannerLoads() = create<AdMobBannerAdapter>().checkBanner("admob", "AdView")

    @Test
    fun adManagerBannerLoads() = create<AdManagerBannerAdapter>().checkBanner("admanager", "AdManagerAdView")

    @Test
    fun adMobInterstitialLoadsAndShows() = create<AdMobInterstitialAdapter>().checkInterstitial("admob")

    @Test
    fun adManagerInterstitialLoadsAndShows() = create<AdManagerInterstitialAdapter>().checkInterstitial("admanager")

    @Test
    fun adMobRewardedLoadsShowsAndRewards() = create<AdMobRewardedAdapter>().checkRewarded("admob")

    @Test
    fun adManagerRewardedLoadsShowsAndRewards() = create<AdManagerRewardedAdapter>().checkRewarded("admanager")

    @Test
    fun adMobNativeLoadsWithAssets() = create<AdMobNativeAdapter>().checkNative("admob")

    @Test
    fun adManagerNativeLoadsWithAssets() = create<AdManagerNativeAdapter>().checkNative("admanager")

    /**
     * App open is checked inline, with the same steps as checkInterstitial.
     */
    @Test
    fun adMobAppOpenLoadsAndShows() = with(create<AdMobAppOpenAdAdapter>()) {
        loadAppOpenAd(activity, host, emptyMap(), server)
        checkLoaded(getAdObject(), getAdapterInfo().networkName, "admob", "AppOpenAd")
        showAppOpenAd(activity)
        assertEquals(shown, host.events)
        onInvalidate()
        assertFalse(isLoaded())
    }

    @Test
    fun bannerSizeIsLocalThenServerFallbackElseInvalid() {
        val fallback = server + mapOf("width" to "320", "height" to "50")
        // Worked cases: a local width of 300 with the string "250" as height still gives 300x250,
        // so local values need not be numbers. A local width alone falls back to the server's
        // 320x50 pair. With no server size either, no ad object exists and the last event is the
        // code 2 error.
        assertEquals(300 to 250, bannerSize(mapOf("width" to 300, "height" to "250"), fallback))
        assertEquals(320 to 50, bannerSize(mapOf("width" to 300), fallback))
        assertNull(bannerSize(mapOf("width" to 300), server))
        assertEquals(MediatedAdRequestError(2, "Invalid ad request parameters"), host.events.last())
    }

    @Test
    fun errorsConvertToHostCodes() {
        val adapter = create<AdMobBannerAdapter>()
        // Loads a banner, then calls the SDK listener attached to the view directly, to simulate a
        // failure reported after the load.
        adapter.loadBanner(activity, host, mapOf("width" to 320, "height" to 50), server)
        (adapter.getAdObject()!!.adObject as BaseAdView).adListener!!
            .onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "bad id"))
        // The SDK's invalid-request code maps to host code 2 and the SDK message passes through
        // unchanged, while the earlier loaded event stays first.
        assertEquals(listOf("loaded", MediatedAdRequestError(2, "bad id")), host.events)
    }

    @Test
    fun missingAdUnitIdIsInvalidRequest() {
        val none = emptyMap<String, String>()
        val local = mapOf<String, Any>("width" to 320, "height" to 50)
        create<AdMobBannerAdapter>().loadBanner(activity, host, local, none)
        create<AdMobInterstitialAdapter>().loadInterstitial(activity, host, local, none)
        // Both adapters report the same invalid-parameters error, with no suffix naming the
        // missing key.
        assertEquals(List(2) { MediatedAdRequestError(2, "Invalid ad request parameters") }, host.events)
    }

    /**
     * Returns the loaded view's ad size as a width-to-height pair, or null when the load made no
     * ad object.
     */
    private fun bannerSize(local: Map<String, Any>, server: Map<String, String>) = with(create<AdMobBannerAdapter>()) {
        loadBanner(activity, host, local, server)
        (getAdObject()?.adObject as BaseAdView?)?.adSize?.let { it.width to it.height }
    }

    /**
     * The view handed to the host and the ad object must both be of the expected SDK view class.
     */
    private fun GoogleBannerBaseAdapter.checkBanner(network: String, type: String) {
        loadBanner(activity, host, mapOf("width" to 320, "height" to 50), server)
        assertEquals(listOf("loaded"), host.events)
        assertEquals(type, host.view?.javaClass?.simpleName)
        checkLoaded(getAdObject(), getAdapterInfo().networkName, network, type)
        onInvalidate()
        assertNull(getAdObject())
    }

    /**
     * The show runs through to dismissal within the call, and after onInvalidate the adapter
     * reports that it is not loaded.
     */
    private fun GoogleInterstitialAdapter.checkInterstitial(network: String) {
        loadInterstitial(activity, host, emptyMap(), server)
        checkLoaded(getAdObject(), getAdapterInfo().networkName, network, "InterstitialAd")
        showInterstitial(activity)
        assertEquals(shown, host.events)
        onInvalidate()
        assertFalse(isLoaded())
    }

    private fun GoogleMediatedRewardedAdapter.checkRewarded(network: String) {
        loadRewardedAd(activity, host, emptyMap(), server)
        checkLoaded(getAdObject(), getAdapterInfo().networkName, network, "RewardedAd")
        showRewardedAd(activity)
        // This reward carries an amount and a type, so the listener records the MediatedReward
        // object itself rather than the word.
        assertEquals(listOf("loaded", "shown", "impression", MediatedReward(1, "reward"), "dismissed"), host.events)
        onInvalidate()
        assertFalse(isLoaded())
    }

    private fun GoogleNativeAdapterBase.checkNative(network: String) {
        loadAd(activity, host, emptyMap(), server)
        val assets = (host.events.single() as MediatedNativeAd).mediatedNativeAdAssets
        // Each text asset carries the unit id from the server extras.
        assertEquals(listOf("Headline unit-1", "Body unit-1", "Open unit-1"), assets.run { listOf(title, body, callToAction) })
        checkLoaded(getAdObject(), getAdapterInfo().networkName, network, "NativeAd")
        onInvalidate()
        assertNull(getAdObject())
    }

    /**
     * The !! makes a missing ad object fail the test at once with a NullPointerException, instead
     * of failing a later assertion.
     */
    private fun checkLoaded(adObject: MediatedAdObject?, networkName: String?, network: String, type: String) {
        assertEquals(type, adObject!!.adObject.javaClass.simpleName)
        assertEquals("unit-1", adObject.adObjectInfo.adUnitId)
        assertEquals(network, networkName)
    }

    /**
     * Reified T lets one helper build any adapter class through its no-argument constructor by
     * reflection.
     */
    private inline fun <reified T> create(): T = T::class.java.getDeclaredConstructor().newInstance()
}
