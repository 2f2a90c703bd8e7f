package com.yandex.mobile.ads.mediation.mintegral

import android.content.Context
import com.mbridge.msdk.out.BannerSize
import kotlin.math.roundToInt

/**
 * The banner sizes the SDK supports, largest first, the check that one fits, and dp to px.
 */
internal class MintegralBannerSizeUtils {

    val supportedSizes = listOf(BannerSize(300, 250), BannerSize(320, 90), BannerSize(320, 50))

    fun fits(size: BannerSize, width: Int, height: Int) = size.width() <= width && size.height() <= height

    fun dpToPx(context: Context, dp: Int) = (dp * context.resources.displayMetrics.density).roundToInt()
}
