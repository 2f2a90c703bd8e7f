// Stand-in for the Google ads network's SDK (not rebuilt here).
package com.google.android.gms.ads

import android.content.Context

/**
 * The banner view for plain ad requests.
 */
class AdView(context: Context) : BaseAdView(context)
