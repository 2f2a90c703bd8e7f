// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads.admanager

import android.content.Context
import com.google.android.gms.ads.BaseAdView

/**
 * The banner view for ad manager requests.
 */
class AdManagerAdView(context: Context) : BaseAdView(context)
