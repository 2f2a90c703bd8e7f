/*
 * Makes a new full-screen wrapper on each call; the wrapper holds no ad until its load creates one
 * from the placement id.
 */
package com.yandex.mobile.ads.mediation.vungle

import android.content.Context

/**
 * Makes the full-screen ad wrappers.
 */
internal class VungleViewFactory {

    fun createInterstitial(context: Context): VungleInterstitialWrapper = VungleInterstitialWrapper(context)

    fun create(context: Context): VungleRewardedAdWrapper = VungleRewardedAdWrapper(context)
}
