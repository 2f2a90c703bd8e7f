/*
 * Maps a campaign's fields one to one onto the host's native assets and keeps no state.
 */
package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.out.Campaign
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage

/**
 * Turns a native campaign into the assets the host lays out.
 */
internal class MintegralAssetsCreator {

    /**
     * The rating is converted to Float. The icon is left out when the campaign has no icon URL,
     * and no image other than the icon is set.
     */
    fun createAssets(campaign: Campaign) = MediatedNativeAdAssets(
        title = campaign.appName,
        body = campaign.appDesc,
        callToAction = campaign.adCall,
        rating = campaign.rating.toFloat(),
        icon = campaign.iconUrl?.let { MediatedNativeAdImage(it) },
    )
}
