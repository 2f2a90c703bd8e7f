/*
 * Overrides load and fail of VungleInitializationLoader. load hands the placement, the markup and
 * the Vungle listener to the adapter's current rewarded wrapper. fail passes the error to the host
 * as a failed rewarded load.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.vungle.VungleInitializationLoader
import com.yandex.mobile.ads.mediation.vungle.VungleRewardedListener

/**
 * Loads the adapter's current rewarded wrapper once the SDK is ready.
 */
internal class VungleRewardedLoader(
    private val mediatedAdapterListener: MediatedRewardedAdapterListener,
    private val adapter: VungleRewardedAdapter,
    private val placementId: String,
    private val adMarkup: String?,
    private val vungleRewardedListener: VungleRewardedListener,
) : VungleInitializationLoader(adapter.errorFactory) {

    override fun load() {
        // If the adapter holds no rewarded wrapper, the safe call skips the load.
        adapter.rewardedAdWrapper?.load(placementId, adMarkup, vungleRewardedListener)
    }

    override fun fail(error: MediatedAdRequestError) {
        mediatedAdapterListener.onRewardedAdFailedToLoad(error)
    }
}
