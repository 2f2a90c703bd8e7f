/*
 * Loads LevelPlay banners for the mediation layer and can prefetch one so that a later load reuses
 * it. loadBanner requires an Activity context, parses the extras, picks a size and applies privacy
 * settings. It then takes a banner from the shared IronSourceBannerCache or creates one, and
 * attaches it once the SDK initialization callback runs. prefetchAd marks the adapter as
 * prefetched, wraps its listener, runs loadBanner with a no-op listener and stores the resulting
 * holder in the cache. The isPrefetched flag decides both how a load on an on-screen banner is
 * reported and whether onInvalidate releases the banner.
 */
package com.yandex.mobile.ads.mediation.banner

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetchListener
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetcher
import com.yandex.mobile.ads.mediation.ironsource.IronSourceAdapterHelper
import com.yandex.mobile.ads.mediation.ironsource.IronSourceAdapterInfoProvider
import com.yandex.mobile.ads.mediation.ironsource.IronSourceBannerCache
import com.yandex.mobile.ads.mediation.ironsource.IronSourceBannerWrapper.BannerLayoutHolder
import com.yandex.mobile.ads.mediation.ironsource.IronSourceComponentFactory
import com.yandex.mobile.ads.mediation.ironsource.IronSourceErrorFactory
import com.yandex.mobile.ads.mediation.ironsource.IronSourceInitializer
import com.yandex.mobile.ads.mediation.ironsource.IronSourcePrivacyConfigurator
import com.yandex.mobile.ads.mediation.ironsource.IronSourceRequestParser
import com.yandex.mobile.ads.mediation.ironsource.IronSourceSizeConfigurator
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayBannerController
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayBannerListener
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayPrefetchListener
import com.yandex.mobile.ads.mediation.ironsource.LoadWhileShowing
import com.yandex.mobile.ads.mediation.ironsource.NoopBannerListener
import java.util.concurrent.atomic.AtomicBoolean

class LevelPlayBannerAdapter(
    private val errorFactory: IronSourceErrorFactory,
    private val adSizeConfigurator: IronSourceSizeConfigurator,
    private val adapterInfoProvider: IronSourceAdapterInfoProvider,
    private val initializer: IronSourceInitializer,
    private val privacySettingsConfigurator: IronSourcePrivacyConfigurator,
    private val levelPlayBannerController: LevelPlayBannerController,
) : MediatedBannerAdapter(), MediatedAdapterPrefetcher {

    constructor() : this(
        IronSourceErrorFactory(),
        IronSourceSizeConfigurator(),
        IronSourceAdapterInfoProvider(),
        IronSourceComponentFactory.initializer(),
        IronSourceComponentFactory.privacySettingsConfigurator(),
        IronSourceComponentFactory.levelPlayBannerController(),
    )

    /**
     * Holds the listener built on each load. The initialization callback reads this field, not a
     * local copy, so setting it to null in onInvalidate stops a pending attach.
     */
    private var bannerListener: LevelPlayBannerListener? = null
    /**
     * Set only by prefetchAd and read when loadBanner builds its listener, so it must be assigned
     * before that call.
     */
    private var prefetchListener: LevelPlayPrefetchListener? = null
    private var adUnitId: String? = null
    private var bannerLayoutHolder: BannerLayoutHolder? = null
    /**
     * Set by prefetchAd and never cleared here. It sends loads on an attached banner to the
     * load-while-showing report, and it stops onInvalidate from clearing the cache and releasing
     * the layout.
     */
    private val isPrefetched = AtomicBoolean(false)

    /**
     * Returns null until a holder is stored and it yields a layout.
     */
    override fun getAdObject(): MediatedAdObject? {
        return bannerLayoutHolder?.layout()?.let { banner ->
            MediatedAdObject(
                banner,
                MediatedAdObjectInfo.Builder()
                    .setAdUnitId(adUnitId)
                    .build()
            )
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("8.5.0.2")
            .setNetworkName("levelplay")
            .setNetworkSdkVersion("8.5.0.2")
            .build()
    }

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        try {
            // Only an Activity context is accepted; any other context fails at once, before the
            // extras are parsed.
            if (context is Activity) {
                val requestParser = IronSourceRequestParser(localExtras, serverExtras)
                val rewardedInfo = requestParser.rewardedInfo()
                // The request dimensions are used only when both are present. Otherwise the
                // fallback pair goes to createAdSize, which may return null and fail the load
                // below.
                val requestSize = if (requestParser.width() != null && requestParser.height() != null) {
                    adSizeConfigurator.createAdSize(
                        requestParser.width()!!, requestParser.height()!!
                    )
                } else {
                    adSizeConfigurator.createAdSize(
                        requestParser.fallbackWidth(), requestParser.fallbackHeight()
                    )
                }

                // Privacy settings are applied before the size and app-info check, so they take
                // effect even when the load then fails.
                privacySettingsConfigurator.configure(
                    context,
                    requestParser.privacySettings(),
                    requestParser.userIdentifier(),
                )

                if (rewardedInfo != null && requestSize != null) {
                    val appKey = rewardedInfo.appKey
                    // A cached banner layout is reused, otherwise a new one is created
                    val banner = IronSourceBannerCache.bannerLayout()
                        ?: levelPlayBannerController.createBanner(context, requestSize)
                    val instanceId = rewardedInfo.instanceId
                    // The holder and instance id are stored before any loading begins, so
                    // getAdObject and the caching step in prefetchAd see this banner right away.
                    bannerLayoutHolder = banner
                    this.adUnitId = instanceId
                    bannerListener = LevelPlayBannerListener(
                        mediatedBannerAdapterListener, banner, errorFactory, prefetchListener
                    )
                    // When a prefetched adapter's layout is still attached to a window, the new
                    // listener is built but never set on the banner, and initialization is
                    // skipped.
                    if (banner.layout().isAttachedToWindow && isPrefetched.get()) {
                        // The banner is still shown, so report it to the prefetch listener instead of loading again
                        this.prefetchListener?.onLoadWhileShowing(
                            1,
                            LoadWhileShowing.LOAD_WHILE_SHOWING.value(),
                        )
                    } else {
                        banner.setListener(bannerListener)

                        // The attach waits for the SDK initialization callback. If onInvalidate
                        // runs before the callback, the banner is left unattached.
                        initializer.initialize(context, appKey) {
                            bannerListener?.also { bannerListener ->
                                levelPlayBannerController.attachBanner(banner, bannerListener, instanceId)
                            }
                        }
                    }
                } else {
                    mediatedBannerAdapterListener.onAdFailedToLoad(
                        errorFactory.createError(
                            "IronSource SDK requires appKey/instanceId parameter and a banner size to initialize"
                        )
                    )
                }
            } else {
                mediatedBannerAdapterListener.onAdFailedToLoad(
                    errorFactory.createError(
                        "IronSource SDK requires an Activity context to initialize"
                    )
                )
            }
        } catch (error: Throwable) {
            // The error factory receives the throwable's message, which may be null.
            mediatedBannerAdapterListener.onAdFailedToLoad(errorFactory.createError(error.message))
        }
    }

    /**
     * The prefetch listener is always dropped. The shared cache is cleared and the layout released
     * only for an adapter that never prefetched, because a prefetched layout was put in the cache
     * for later reuse.
     */
    override fun onInvalidate() {
        prefetchListener = null
        if (!isPrefetched.get()) {
            IronSourceBannerCache.setInitListener(null)
            IronSourceBannerCache.setBannerLayout(null)

            levelPlayBannerController.release(bannerLayoutHolder)
        }
        bannerLayoutHolder = null
        bannerListener = null
    }

    override fun prefetchAd(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedAdapterPrefetchListener,
    ) {
        // The flag is set before loading, so the loadBanner call below already treats this adapter
        // as prefetched.
        isPrefetched.set(true)

        // This must come before loadBanner, which passes prefetchListener into the
        // LevelPlayBannerListener it builds.
        prefetchListener = LevelPlayPrefetchListener(listener, IronSourceAdapterHelper())

        // A no-op listener receives the load callbacks. The prefetch extras are passed as server
        // extras with empty local extras, so parsing depends on them alone.
        loadBanner(context, NoopBannerListener(), emptyMap(), extras)
        // The holder is put in IronSourceBannerCache so that a later loadBanner can take it
        // instead of creating a banner. If no holder has been stored, nothing is cached.
        bannerLayoutHolder?.let { IronSourceBannerCache.setBannerLayout(it) }
    }

}
