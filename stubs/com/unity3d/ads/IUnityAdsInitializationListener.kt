// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here).
package com.unity3d.ads

interface IUnityAdsInitializationListener {

    fun onInitializationComplete()

    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String)
}
