package com.yandex.mobile.ads.mediation.ironsource

import com.ironsource.mediationsdk.ISDemandOnlyBannerLayout

/**
 * Groups the types that wrap the SDK's banner.
 */
object IronSourceBannerWrapper {

    /**
     * The SDK's banner view, and the instance id last loaded into it.
     */
    class BannerLayoutHolder(private val layout: ISDemandOnlyBannerLayout) {

        var instanceId: String? = null

        fun layout() = layout

        fun setListener(listener: LevelPlayBannerListener?) {
            layout.bannerDemandOnlyListener = listener
        }
    }
}
