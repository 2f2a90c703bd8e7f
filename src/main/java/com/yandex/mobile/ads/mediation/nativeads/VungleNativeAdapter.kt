/*
 * Loads Vungle native ads for the mediation framework and provides bidder tokens. loadAd parses
 * the extras, rejects the request if the Google API is required but unavailable, creates a loader
 * whose callback stores the ad, applies privacy settings, and starts VungleAds.init with a
 * VungleInitCallback. That callback carries the load request and this adapter, so the load
 * proceeds from it rather than from loadAd. Only the most recent init callback is tracked; a new
 * request first fails the previous one.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.vungle.ads.NativeAd
import com.vungle.ads.SdkAlreadyInitialized
import com.vungle.ads.VungleAds
import com.yandex.mobile.ads.mediation.vungle.VungleAdLoaderFactory
import com.yandex.mobile.ads.mediation.vungle.VungleAdUnitInfo
import com.yandex.mobile.ads.mediation.vungle.VungleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.vungle.VungleBidderTokenProvider
import com.yandex.mobile.ads.mediation.vungle.VungleErrorFactory
import com.yandex.mobile.ads.mediation.vungle.VungleFactories
import com.yandex.mobile.ads.mediation.vungle.VungleNativeListenerFactory
import com.yandex.mobile.ads.mediation.vungle.VunglePrivacyConfigurator
import com.yandex.mobile.ads.mediation.vungle.VungleRequestParser

class VungleNativeAdapter internal constructor(
    private val errorFactory: VungleErrorFactory,
    private val bidderTokenProvider: VungleBidderTokenProvider,
    private val privacySettingsConfigurator: VunglePrivacyConfigurator,
    private val vungleNativeListenerFactory: VungleNativeListenerFactory,
    private val vungleNativeAdLoaderFactory: VungleAdLoaderFactory,
    private val adapterInfoProvider: VungleAdapterInfoProvider,
) : MediatedNativeAdapter(), MediatedBidderTokenLoader {

    /**
     * Default wiring; the bidder token provider and loader factory draw on VungleFactories.
     */
    constructor() : this(
        VungleErrorFactory(),
        VungleBidderTokenProvider(VungleFactories.provideConfig()),
        VungleFactories.providePrivacySettingsConfigurator(),
        VungleNativeListenerFactory(),
        VungleFactories.provideNativeAdLoaderFactory(),
        VungleAdapterInfoProvider(),
    )

    /**
     * Holds the init callback of the latest loadAd so a later request can fail it.
     */
    private var initCallback: VungleInitCallback? = null
    /**
     * Filled by the loader callback once an ad is loaded.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Replaced on every successful parse.
     */
    internal var nativeAdLoader: VungleNativeAdLoader? = null
    /**
     * Overwritten on each load, even with null.
     */
    private var placementInfo: VungleAdUnitInfo? = null

    /**
     * Null until the loader callback delivers an ad.
     */
    override fun getAdObject(): MediatedAdObject? {
        return nativeAd?.let {
            MediatedAdObject(
                it,
                MediatedAdObjectInfo.Builder().setAdUnitId(placementInfo?.placementId).build()
            )
        }
    }

    /**
     * The SDK version is read from VungleAds on each call; the adapter version is fixed.
     */
    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("7.4.2.3")
            .setNetworkName("vungle")
            .setNetworkSdkVersion(VungleAds.getSdkVersion())
            .build()
    }

    override fun loadAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val requestParser = VungleRequestParser(localExtras, serverExtras)
            // Stored before any check, so it updates even when the request is rejected below.
            val adUnitInfo = requestParser.parseAdUnitInfo().also { placementInfo = it }
            // Explicit comparisons let null values pass; for example, available null with required
            // true does not fail.
            if (requestParser.parseGoogleApiAvailable() == false && requestParser.parseGoogleApiRequired() == true) {
                mediatedNativeAdapterListener.onAdFailedToLoad(
                    MediatedAdRequestError(
                    1,
                    "Failed to load due to the unavailability of the Google API"
                ))
                // The return skips loader creation, privacy setup and init entirely.
                return
            }
            if (adUnitInfo != null) {
                // The same callback is shared by the listener created here; the loader gets its
                // own lambda.
                val adCallback = VungleNativeCallback()
                val nativeListener = vungleNativeListenerFactory.create(
                    adCallback,
                    errorFactory,
                    mediatedNativeAdapterListener
                )
                // Captured now but only used later through the init callback.
                val loadRequest = VungleNativeAdLoader.LoadRequest(
                    adUnitInfo.placementId,
                    requestParser.parseAdMarkup(),
                )
                // Requires an Activity; any other Context throws ClassCastException, which the
                // catch reports through createError.
                nativeAdLoader = vungleNativeAdLoaderFactory.create(context as Activity) { nativeAd = it }
                // Consent and age flags are applied before the SDK is initialized.
                privacySettingsConfigurator.configure(requestParser.parseUserConsent(), requestParser.parseAgeRestrictedUser())

                // A previous initialization callback is failed before it is replaced
                this.initCallback?.let { previousCallback ->
                    val vungleError = SdkAlreadyInitialized()
                    // The older request learns of its replacement as an initialization failure
                    // carrying SdkAlreadyInitialized's message.
                    previousCallback.nativeListener.onInitializationFailed(vungleError.errorMessage)
                }

                val initCallback = VungleInitCallback(
                    nativeListener,
                    this,
                    loadRequest,
                )
                // Set before init so a callback that fires during init already matches this field.
                this.initCallback = initCallback
                // No load is started here; the init callback owns the load request.
                VungleAds.init(
                    context,
                    adUnitInfo.appId,
                    initCallback,
                )
            } else {
                // Reached when the ad unit could not be parsed, after the Google API check passed.
                mediatedNativeAdapterListener.onAdFailedToLoad(errorFactory.createInvalidParametersError())
            }
        } catch (error: Throwable) {
            // Every exception, including a non-Activity context, is converted through the error
            // factory.
            mediatedNativeAdapterListener.onAdFailedToLoad(errorFactory.createError(error))
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // The extras are ignored; only the context and listener go to the provider.
        bidderTokenProvider.loadBidderToken(context, listener, null)
    }
}
