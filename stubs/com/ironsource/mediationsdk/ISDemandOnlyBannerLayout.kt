// Stand-in for this ad network's SDK (not rebuilt here).
package com.ironsource.mediationsdk

import android.app.Activity
import android.widget.FrameLayout
import com.ironsource.mediationsdk.sdk.ISDemandOnlyBannerListener

/**
 * The view of a demand-only banner; its listener hears the banner's events.
 */
class ISDemandOnlyBannerLayout(activity: Activity, val size: ISBannerSize) : FrameLayout(activity) {

    var bannerDemandOnlyListener: ISDemandOnlyBannerListener? = null
}
