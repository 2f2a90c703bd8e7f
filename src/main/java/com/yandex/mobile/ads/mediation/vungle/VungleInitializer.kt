package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds

/**
 * Initializes the SDK for a load, or reports success at once if it is already initialized.
 */
internal open class VungleInitializer {

    open fun initialize(context: Context, appId: String, listener: InitializationListener) {
        if (VungleAds.isInitialized()) {
            listener.onSuccess()
        } else {
            VungleAds.init(context, appId, listener)
        }
    }
}
