/*
 * Each listener is bound to one BannerLayoutHolder and hands that holder's view to the host on
 * load; neither callback reads its instanceId argument. On success and on failure, the host
 * listener is told first and the prefetch listener second, when one was given.
 */
package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.ISDemandOnlyBannerListener
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.yandex.mobile.ads.mediation.ironsource.IronSourceBannerWrapper.BannerLayoutHolder

/**
 * Passes a banner's SDK events to the host listener, and the load result to the prefetch listener if any.
 */
class LevelPlayBannerListener(
    private val mediatedBannerAdapterListener: MediatedBannerAdapterListener,
    private val banner: BannerLayoutHolder,
    private val errorFactory: IronSourceErrorFactory,
    private val prefetchListener: IronSourcePrefetchListener?,
) : ISDemandOnlyBannerListener {

    override fun onBannerAdLoaded(instanceId: String) {
        // The host gets the holder's layout, the same view the SDK loaded into.
        mediatedBannerAdapterListener.onAdLoaded(banner.layout())
        prefetchListener?.onPrefetchLoaded()
    }

    override fun onBannerAdLoadFailed(instanceId: String, error: IronSourceError?) {
        // One error object goes to both listeners; a null SDK error becomes code 1 with the text
        // Unknown reason.
        val adRequestError = errorFactory.createSdkError(error)
        mediatedBannerAdapterListener.onAdFailedToLoad(adRequestError)
        prefetchListener?.onPrefetchFailedToLoad(adRequestError)
    }
}
