// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here).
package com.unity3d.services.banners

/**
 * A banner size in dp.
 */
class UnityBannerSize(val width: Int, val height: Int)
