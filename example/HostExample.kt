// The example host: does the host SDK's part for one adapter and prints every callback (see README).
import android.app.Activity
import android.os.Looper
import android.view.View
import com.monetization.ads.mediation.appopen.MediatedAppOpenAdAdapter
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetchListener
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetcher
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.monetization.ads.mediation.rewarded.MediatedReward
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Creates the adapter named by -Dadapter through its no-argument constructor, as the host does, and runs
 * -Daction (load, token or prefetch) with -Dserver and -Dlocal extras written as "key=value;key=value".
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {

    /**
     * Set in run before any adapter call. The shared listener reads it when a banner loads, so a
     * callback that arrived earlier would throw as uninitialized.
     */
    private lateinit var activity: Activity

    @Test
    fun run() {
        // Fails at once with this message when -Dadapter is absent, before any activity is built.
        val name = requireNotNull(System.getProperty("adapter")) { "-Dadapter=<adapter class> is required" }
        // An absent property yields an empty map, so the adapter gets no server extras rather than
        // null.
        val server = extras("server")
        // Values stay strings. The bigoads request reads local values through toString, so
        // test_mode=true still parses as true.
        val local: Map<String, Any> = extras("local")
        // Built before the adapter is created, so activity is set before the listener can read it.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A name starting with com. is used as is. Any other name is appended to PACKAGE, so
        // banner.X becomes PACKAGE followed by .banner.X. A missing class, or one without a
        // no-argument constructor, throws and ends the run.
        val adapter = Class.forName(if (name.startsWith("com.")) name else "$PACKAGE.$name")
            .getDeclaredConstructor().newInstance()
        print("created ${adapter.javaClass.name}")
        // The action defaults to load, and any unknown value also loads. token and prefetch cast
        // the adapter, so an adapter that lacks that interface throws ClassCastException.
        when (System.getProperty("action", "load")) {
            "token" -> (adapter as MediatedBidderTokenLoader).loadBidderToken(activity, server, listener)
            "prefetch" -> (adapter as MediatedAdapterPrefetcher).prefetchAd(activity, server, listener)
            else -> load(adapter, activity, local, server)
        }
        // Runs the main-looper tasks still queued, so callbacks the adapter posted are printed
        // before the test ends.
        idle()
    }

    /**
     * Loads, reports, shows and invalidates one adapter, idling the main looper between steps so
     * that each step's callbacks print before the next step starts.
     */
    private fun load(adapter: Any, activity: Activity, local: Map<String, Any>, server: Map<String, String>) {
        // The first matching type wins. An adapter of none of these types gets no load call but
        // still goes through the reflective reports below.
        when (adapter) {
            is MediatedBannerAdapter -> adapter.loadBanner(activity, listener, local, server)
            is MediatedInterstitialAdapter -> adapter.loadInterstitial(activity, listener, local, server)
            is MediatedRewardedAdapter -> adapter.loadRewardedAd(activity, listener, local, server)
            is MediatedNativeAdapter -> adapter.loadAd(activity, listener, local, server)
            is MediatedAppOpenAdAdapter -> adapter.loadAppOpenAd(activity, listener, local, server)
        }
        idle()
        // Called by reflection because adapter is typed Any. A class without public getAdObject or
        // getAdapterInfo methods throws NoSuchMethodException here.
        val adObject = adapter.javaClass.getMethod("getAdObject").invoke(adapter)
        val info = adapter.javaClass.getMethod("getAdapterInfo").invoke(adapter)
            as com.monetization.ads.mediation.base.MediatedAdapterInfo
        // A null ad object prints as getAdObject: null.
        print("getAdObject: " + (adObject as com.monetization.ads.mediation.base.model.MediatedAdObject?)?.let {
            "${it.adObject.javaClass.simpleName} adUnitId=${it.adObjectInfo.adUnitId} adId=${it.adObjectInfo.adId}"
        })
        print("getAdapterInfo: ${info.networkName} ${info.networkSdkVersion} adapter ${info.adapterVersion}")
        // Only the full-screen formats are shown, and only when isLoaded is true. The listener has
        // already made a banner the activity's content, and a native ad is only printed.
        when (adapter) {
            is MediatedInterstitialAdapter -> if (adapter.isLoaded()) adapter.showInterstitial(activity)
            is MediatedRewardedAdapter -> if (adapter.isLoaded()) adapter.showRewardedAd(activity)
            is MediatedAppOpenAdAdapter -> if (adapter.isLoaded()) adapter.showAppOpenAd(activity)
        }
        // Lets callbacks from show, such as shown or impression, print before invalidation.
        idle()
        // Each format gets onInvalidate whether or not its load succeeded.
        when (adapter) {
            is MediatedBannerAdapter -> adapter.onInvalidate()
            is MediatedInterstitialAdapter -> adapter.onInvalidate()
            is MediatedRewardedAdapter -> adapter.onInvalidate()
            is MediatedNativeAdapter -> adapter.onInvalidate()
            is MediatedAppOpenAdAdapter -> adapter.onInvalidate()
        }
        print("onInvalidate done")
    }

    /**
     * Splits on ';', drops pieces without '=', and splits each remaining piece at its first '='.
     * For example, "a=1;b;c=x=y" gives a to 1 and c to x=y. A repeated key keeps its last value.
     */
    private fun extras(key: String): Map<String, String> = System.getProperty(key).orEmpty()
        .split(';').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }

    /**
     * Runs every task due on the main looper under Robolectric's control.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Prefixes each line with [host].
     */
    private fun print(line: String) = println("[host] $line")

    /**
     * One listener for every host listener type: it prints each callback it gets.
     */
    private val listener = object :
        MediatedBannerAdapter.MediatedBannerAdapterListener,
        MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
        MediatedRewardedAdapterListener,
        MediatedNativeAdapterListener,
        MediatedAppOpenAdAdapter.MediatedAppOpenAdAdapterListener,
        MediatedBidderTokenLoadListener,
        MediatedAdapterPrefetchListener {
        // Serves banner loads by making the view the activity's content. It reads activity, which
        // run sets before any load.
        override fun onAdLoaded(view: View) {
            print("onAdLoaded(${view.javaClass.simpleName})")
            activity.setContentView(view)
        }

        // Native loads print the assets object as its toString renders it.
        override fun onAdLoaded(ad: MediatedNativeAd) = print("onAdLoaded(${ad.mediatedNativeAdAssets})")
        // One override serves both the banner and native listener interfaces, since they declare
        // the same signature. The same holds for onAdClicked, onAdImpression and
        // onAdLeftApplication.
        override fun onAdFailedToLoad(error: MediatedAdRequestError) = print("onAdFailedToLoad($error)")
        override fun onAdClicked() = print("onAdClicked")
        override fun onAdImpression() = print("onAdImpression")
        override fun onAdLeftApplication() = print("onAdLeftApplication")
        // The interstitial, rewarded and app open listeners each use their own callback names, so
        // each needs its own overrides.
        override fun onInterstitialLoaded() = print("onInterstitialLoaded")
        override fun onInterstitialFailedToLoad(error: MediatedAdRequestError) =
            print("onInterstitialFailedToLoad($error)")
        override fun onInterstitialShown() = print("onInterstitialShown")
        override fun onInterstitialImpression() = print("onInterstitialImpression")
        override fun onInterstitialClicked() = print("onInterstitialClicked")
        override fun onInterstitialDismissed() = print("onInterstitialDismissed")
        override fun onInterstitialLeftApplication() = print("onInterstitialLeftApplication")
        override fun onRewardedAdLoaded() = print("onRewardedAdLoaded")
        override fun onRewardedAdFailedToLoad(error: MediatedAdRequestError) =
            print("onRewardedAdFailedToLoad($error)")
        override fun onRewardedAdShown() = print("onRewardedAdShown")
        override fun onRewardedAdImpression() = print("onRewardedAdImpression")
        override fun onRewardedAdClicked() = print("onRewardedAdClicked")
        override fun onRewardedAdDismissed() = print("onRewardedAdDismissed")
        // The reward may be null, and the bigoads rewarded listener always passes null.
        override fun onRewarded(reward: MediatedReward?) = print("onRewarded($reward)")
        override fun onAppOpenAdLoaded() = print("onAppOpenAdLoaded")
        override fun onAppOpenAdFailedToLoad(error: MediatedAdRequestError) = print("onAppOpenAdFailedToLoad($error)")
        override fun onAppOpenAdShown() = print("onAppOpenAdShown")
        override fun onAppOpenAdImpression() = print("onAppOpenAdImpression")
        override fun onAppOpenAdClicked() = print("onAppOpenAdClicked")
        override fun onAppOpenAdDismissed() = print("onAppOpenAdDismissed")
        // These callbacks are the only output of the token and prefetch actions, since run skips
        // the reports in load for them.
        override fun onBidderTokenLoaded(bidderToken: String) = print("onBidderTokenLoaded($bidderToken)")
        override fun onBidderTokenFailedToLoad(failureReason: String) =
            print("onBidderTokenFailedToLoad($failureReason)")
        override fun onPrefetchLoaded() = print("onPrefetchLoaded")
        override fun onPrefetchFailedToLoad(error: MediatedAdRequestError) = print("onPrefetchFailedToLoad($error)")
    }

    private companion object {
        /**
         * The prefix added to any -Dadapter value that does not start with com.
         */
        const val PACKAGE = "com.yandex.mobile.ads.mediation"
    }
}
