// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here).
package com.unity3d.services.banners

/**
 * Why a banner failed to load.
 */
class BannerErrorInfo(val errorMessage: String)
