package com.yandex.mobile.ads.mediation.google

import android.app.Activity
import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.LoadAdError
import com.monetization.ads.mediation.appopen.MediatedAppOpenAdAdapter
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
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
    private val host = Recorder()
    private val server = mapOf("ad_unit_id" to "unit-1")
    private val shown = listOf("loaded", "shown", "impression", "dismissed")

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
        assertEquals(300 to 250, bannerSize(mapOf("width" to 300, "height" to "250"), fallback))
        assertEquals(320 to 50, bannerSize(mapOf("width" to 300), fallback))
        assertNull(bannerSize(mapOf("width" to 300), server))
        assertEquals("failed 2", host.events.last())
    }

    @Test
    fun errorsConvertToHostCodes() {
        assertEquals(MediatedAdRequestError(1, "No fill"), ErrorConverter().convert(LoadAdError(3, "No fill")))
        assertEquals(MediatedAdRequestError(1, "Unknown reason"), ErrorConverter().convert(IllegalStateException()))
        val adapter = create<AdMobBannerAdapter>()
        adapter.loadBanner(activity, host, mapOf("width" to 320, "height" to 50), server)
        (adapter.getAdObject()!!.adObject as BaseAdView).adListener!!
            .onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "bad id"))
        assertEquals(listOf("loaded AdView", "failed 2"), host.events)
    }

    @Test
    fun missingAdUnitIdIsInvalidRequest() {
        val none = emptyMap<String, String>()
        val local = mapOf<String, Any>("width" to 320, "height" to 50)
        create<AdMobBannerAdapter>().loadBanner(activity, host, local, none)
        create<AdMobInterstitialAdapter>().loadInterstitial(activity, host, local, none)
        create<AdMobRewardedAdapter>().loadRewardedAd(activity, host, local, mapOf("ad_unit_id" to ""))
        create<AdMobNativeAdapter>().loadAd(activity, host, local, none)
        create<AdMobAppOpenAdAdapter>().loadAppOpenAd(activity, host, local, none)
        assertEquals(List(5) { "failed 2" }, host.events)
    }

    private fun bannerSize(local: Map<String, Any>, server: Map<String, String>) = with(create<AdMobBannerAdapter>()) {
        loadBanner(activity, host, local, server)
        (getAdObject()?.adObject as BaseAdView?)?.adSize?.let { it.width to it.height }
    }

    private fun GoogleBannerBaseAdapter.checkBanner(network: String, type: String) {
        loadBanner(activity, host, mapOf("width" to 320, "height" to 50), server)
        assertEquals(listOf("loaded $type"), host.events)
        checkLoaded(getAdObject(), getAdapterInfo().networkName, network, type)
        onInvalidate()
        assertNull(getAdObject())
    }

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
        assertEquals(listOf("loaded", "shown", "impression", "reward 1 reward", "dismissed"), host.events)
        onInvalidate()
        assertFalse(isLoaded())
    }

    private fun GoogleNativeAdapterBase.checkNative(network: String) {
        loadAd(activity, host, emptyMap(), server)
        assertEquals(listOf("loaded"), host.events)
        val assets = host.nativeAd!!.mediatedNativeAdAssets
        assertEquals(listOf("Headline unit-1", "Body unit-1", "Open unit-1"), assets.run { listOf(title, body, callToAction) })
        checkLoaded(getAdObject(), getAdapterInfo().networkName, network, "NativeAd")
        onInvalidate()
        assertNull(getAdObject())
    }

    private fun checkLoaded(adObject: MediatedAdObject?, networkName: String?, network: String, type: String) {
        assertEquals(type, adObject!!.adObject.javaClass.simpleName)
        assertEquals("unit-1", adObject.adObjectInfo.adUnitId)
        assertEquals(network, networkName)
    }

    private inline fun <reified T> create(): T = T::class.java.getDeclaredConstructor().newInstance()

    /**
     * Records every host callback as a short word, for all five formats.
     */
    private class Recorder :
        MediatedBannerAdapter.MediatedBannerAdapterListener,
        MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
        MediatedRewardedAdapterListener,
        MediatedNativeAdapterListener,
        MediatedAppOpenAdAdapter.MediatedAppOpenAdAdapterListener {
        val events = mutableListOf<String>()
        var nativeAd: MediatedNativeAd? = null

        private fun add(event: String) {
            events += event
        }

        private fun failed(error: MediatedAdRequestError) = add("failed ${error.errorCode}")

        override fun onAdLoaded(view: View) = add("loaded ${view.javaClass.simpleName}")
        override fun onAdLoaded(ad: MediatedNativeAd) = add("loaded").also { nativeAd = ad }
        override fun onAdFailedToLoad(error: MediatedAdRequestError) = failed(error)
        override fun onAdClicked() = add("clicked")
        override fun onAdImpression() = add("impression")
        override fun onAdLeftApplication() = add("left")
        override fun onInterstitialLoaded() = add("loaded")
        override fun onInterstitialFailedToLoad(error: MediatedAdRequestError) = failed(error)
        override fun onInterstitialShown() = add("shown")
        override fun onInterstitialImpression() = add("impression")
        override fun onInterstitialClicked() = add("clicked")
        override fun onInterstitialDismissed() = add("dismissed")
        override fun onInterstitialLeftApplication() = add("left")
        override fun onRewardedAdLoaded() = add("loaded")
        override fun onRewardedAdFailedToLoad(error: MediatedAdRequestError) = failed(error)
        override fun onRewardedAdShown() = add("shown")
        override fun onRewardedAdImpression() = add("impression")
        override fun onRewardedAdClicked() = add("clicked")
        override fun onRewardedAdDismissed() = add("dismissed")
        override fun onRewarded(reward: MediatedReward?) = add("reward ${reward?.amount} ${reward?.type}")
        override fun onAppOpenAdLoaded() = add("loaded")
        override fun onAppOpenAdFailedToLoad(error: MediatedAdRequestError) = failed(error)
        override fun onAppOpenAdShown() = add("shown")
        override fun onAppOpenAdImpression() = add("impression")
        override fun onAppOpenAdClicked() = add("clicked")
        override fun onAppOpenAdDismissed() = add("dismissed")
    }
}
