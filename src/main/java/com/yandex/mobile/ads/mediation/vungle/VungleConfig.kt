package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.vungle.ads.VungleAds

/**
 * Settings of the bidder token provider: where the token comes from.
 */
internal class VungleConfig(
    val tokenSource: (Context) -> String? = { VungleAds.getBiddingToken(it) },
)
