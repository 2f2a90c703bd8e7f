/*
 * The returned wrapper creates its banner view only in load, so a new wrapper has no view yet.
 */
package com.yandex.mobile.ads.mediation.unityads

import android.app.Activity
import com.unity3d.services.banners.UnityBannerSize

/**
 * Creates banner wrappers.
 */
interface UnityAdsBannerViewFactory {

    fun createBanner(activity: Activity, size: UnityBannerSize): UnityAdsBannerWrapper
}
