/*
 * Adapts Vungle rewarded ads to the mediation rewarded-adapter contract and also supplies bidder
 * tokens. A load first rejects requests where the extras say the Google API is required but
 * unavailable. Otherwise, with a valid ad unit, it replaces the wrapper, applies privacy settings
 * and starts SDK initialization. The listener for that initialization is a new
 * VungleRewardedLoader that receives this adapter, the placement, the markup and a
 * VungleRewardedListener. That loader is kept in rewardedLoader so the next request can fail it
 * before starting its own. Showing goes through the wrapper and only when isLoaded is true, and
 * automatic impression tracking is reported as off.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.vungle.ads.SdkAlreadyInitialized
import com.vungle.ads.VungleAds
import com.yandex.mobile.ads.mediation.vungle.VungleAdUnitInfo
import com.yandex.mobile.ads.mediation.vungle.VungleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.vungle.VungleBidderTokenProvider
import com.yandex.mobile.ads.mediation.vungle.VungleConfig
import com.yandex.mobile.ads.mediation.vungle.VungleErrorFactory
import com.yandex.mobile.ads.mediation.vungle.VungleFactories
import com.yandex.mobile.ads.mediation.vungle.VungleInitializer
import com.yandex.mobile.ads.mediation.vungle.VungleRequestParser
import com.yandex.mobile.ads.mediation.vungle.VunglePrivacyConfigurator
import com.yandex.mobile.ads.mediation.vungle.VungleRewardedListener
import com.yandex.mobile.ads.mediation.vungle.VungleRewardedAdWrapper
import com.yandex.mobile.ads.mediation.vungle.VungleViewFactory

/**
 * Collaborators are injected. The no-argument constructor takes a config from VungleFactories and
 * uses it only for the bidder token provider.
 */
internal class VungleRewardedAdapter internal constructor(
    internal val errorFactory: VungleErrorFactory,
    private val adapterInfoProvider: VungleAdapterInfoProvider,
    private val bidderTokenProvider: VungleBidderTokenProvider,
    private val privacySettingsConfigurator: VunglePrivacyConfigurator,
    private val initializer: VungleInitializer,
    private val viewFactory: VungleViewFactory
) : MediatedRewardedAdapter(), MediatedBidderTokenLoader {

    /**
     * Assigned right after parsing, before the Google API and null checks, so even a rejected
     * request replaces the stored unit.
     */
    private var adUnitInfo: VungleAdUnitInfo? = null
    /**
     * Created during loadRewardedAd before initialization starts, so its presence alone does not
     * mean an ad has loaded; isLoaded asks the wrapper itself.
     */
    internal var rewardedAdWrapper: VungleRewardedAdWrapper? = null
    /**
     * Latest loader given to the initializer; a later request fails it, and onInvalidate drops the
     * reference.
     */
    private var rewardedLoader: VungleRewardedLoader? = null

    constructor() : this(
        configParams = VungleFactories.provideConfig()
    )

    private constructor(
        configParams: VungleConfig
    ) : this(
        errorFactory = VungleErrorFactory(),
        adapterInfoProvider = VungleAdapterInfoProvider(),
        bidderTokenProvider = VungleBidderTokenProvider(
            configParams = configParams
        ),
        privacySettingsConfigurator = VungleFactories.providePrivacySettingsConfigurator(),
        initializer = VungleFactories.provideInitializer(),
        viewFactory = VungleFactories.provideViewFactory()
    )

    /**
     * Null until the wrapper yields an ad; the id placed in the info is the placement id from the
     * last parse.
     */
    override fun getAdObject(): MediatedAdObject? {
        val rewardedAd = rewardedAdWrapper?.getRewardedAd()
        val adUnitId = adUnitInfo?.placementId
        return if (rewardedAd != null) {
            MediatedAdObject(
                adObject = rewardedAd,
                adObjectInfo = MediatedAdObjectInfo.Builder()
                    .setAdUnitId(adUnitId)
                    .build()
            )
        } else {
            null
        }
    }

    /**
     * Built inline on each call; the network SDK version is read from VungleAds at that moment.
     */
    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("7.4.2.3")
            .setNetworkName("vungle")
            .setNetworkSdkVersion(VungleAds.getSdkVersion())
            .build()
    }

    /**
     * Reports false for automatic impression tracking.
     */
    override fun getShouldTrackImpressionAutomatically(): Boolean = false

    /**
     * A missing wrapper counts as not loaded.
     */
    override fun isLoaded(): Boolean = rewardedAdWrapper?.isLoaded() ?: false

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // Extras are not passed on. The token is always requested without a banner size.
        bidderTokenProvider.loadBidderToken(
            context = context,
            listener = listener,
            bannerSize = null
        )
    }

    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            // Parsing sits inside the try block, so parser exceptions reach the listener through
            // errorFactory.createError.
            val paramsParser = VungleRequestParser(localExtras, serverExtras)
            val adUnitInfo = paramsParser.parseAdUnitInfo()
            this.adUnitInfo = adUnitInfo

            // Fails only when availability is explicitly false and the requirement explicitly
            // true; a null for either lets the request proceed. This check comes before the
            // ad-unit check, so it wins when both conditions apply.
            if (paramsParser.parseGoogleApiAvailable() == false && paramsParser.parseGoogleApiRequired() == true) {
                mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                    MediatedAdRequestError(1, "Failed to load due to the unavailability of the Google API")
                )
            } else {
                if (adUnitInfo != null) {
                    val vungleRewardedListener = VungleRewardedListener(
                        rewardedAdapterListener = mediatedRewardedAdapterListener,
                        errorFactory = errorFactory,
                    )

                    // A new wrapper replaces the previous one, which is destroyed, on every valid
                    // request, before initialization starts.
                    rewardedAdWrapper?.destroy()
                    // The new wrapper exists from here on, even if initialization later fails.
                    rewardedAdWrapper = viewFactory.create(context)

                    // Privacy settings are applied on every valid request before initialization.
                    privacySettingsConfigurator.configure(
                        isAgeRestrictedUser = paramsParser.parseAgeRestrictedUser(),
                        isUserConsent = paramsParser.parseUserConsent()
                    )
                    val appId = adUnitInfo.appId
                    val placementId = adUnitInfo.placementId
                    val adMarkup = paramsParser.parseAdMarkup()

                    // A loader still waiting from an earlier request is told that the SDK is already initialized
                    val alreadyInitialized = SdkAlreadyInitialized()
                    // Skipped when no earlier loader exists; the field is then overwritten with
                    // the new loader below.
                    rewardedLoader?.onInitializationFailed(alreadyInitialized.code, alreadyInitialized.localizedMessage)

                    // apply stores the new loader in rewardedLoader before initialize receives it,
                    // so the field already points to it if the callback runs synchronously.
                    initializer.initialize(
                        context = context,
                        appId = appId,
                        listener = VungleRewardedLoader(
                            mediatedAdapterListener = mediatedRewardedAdapterListener,
                            adapter = this,
                            placementId = placementId,
                            adMarkup = adMarkup,
                            vungleRewardedListener = vungleRewardedListener
                        ).apply { rewardedLoader = this }
                    )
                } else {
                    // With no ad unit, the wrapper and loader are left untouched and the factory's
                    // invalid-parameters error is reported.
                    mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                        errorFactory.createInvalidParametersError()
                    )
                }
            }
        } catch (e: Throwable) {
            // Any throwable in the synchronous part of the load is turned into an error by
            // errorFactory.
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                errorFactory.createError(throwable = e)
            )
        }
    }

    override fun showRewardedAd(activity: Activity) {
        // The activity argument is not used; the wrapper's show takes no arguments and is called
        // only when isLoaded is true.
        if (isLoaded()) {
            rewardedAdWrapper?.show()
        }
    }

    /**
     * Only the loader reference is dropped, with no call made on it; the wrapper is destroyed and
     * cleared, while adUnitInfo is kept.
     */
    override fun onInvalidate() {
        rewardedLoader = null
        rewardedAdWrapper?.destroy()
        rewardedAdWrapper = null
    }
}
