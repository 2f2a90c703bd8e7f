// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads.api

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams

/**
 * A banner ad and the view that shows it, laid out at the requested size.
 */
class BannerAd(context: Context, request: AdRequest) : Ad(request) {

    private val view = View(context).apply {
        request.adSize?.let { layoutParams = LayoutParams(it.width, it.height) }
    }

    fun adView(): View = view
}
