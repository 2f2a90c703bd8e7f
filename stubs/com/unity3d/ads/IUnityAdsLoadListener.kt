// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here).
package com.unity3d.ads

interface IUnityAdsLoadListener {

    fun onUnityAdsAdLoaded(placementId: String)

    fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String)
}
