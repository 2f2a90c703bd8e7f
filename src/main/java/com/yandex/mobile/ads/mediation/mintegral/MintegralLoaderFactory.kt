package com.yandex.mobile.ads.mediation.mintegral

import android.content.Context
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.NativeListener

/**
 * Creates the SDK's native ad loader for a placement and unit.
 */
internal class MintegralLoaderFactory {

    fun createLoader(
        context: Context,
        placementId: String?,
        unitId: String,
        listener: NativeListener.NativeAdListener,
    ) = MBNativeHandler(placementId, unitId, context).apply { setAdListener(listener) }
}
