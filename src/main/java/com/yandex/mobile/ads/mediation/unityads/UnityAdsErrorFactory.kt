package com.yandex.mobile.ads.mediation.unityads

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorInfo

/**
 * Turns the SDK's load errors into host errors: code 2 for an invalid argument, code 1 for the rest.
 */
class UnityAdsErrorFactory {

    fun createLoadError(error: UnityAds.UnityAdsLoadError, message: String): MediatedAdRequestError =
        MediatedAdRequestError(if (error == UnityAds.UnityAdsLoadError.INVALID_ARGUMENT) 2 else 1, message)

    fun createBannerError(errorInfo: BannerErrorInfo): MediatedAdRequestError =
        MediatedAdRequestError(1, errorInfo.errorMessage)
}
