/*
 * Gets a token by parsing the app id from the server extras, running the initializer, and asking
 * the loader for the token only after initialization succeeds. A missing id, an SDK failure and a
 * thrown exception each end in onBidderTokenFailedToLoad.
 */
package com.yandex.mobile.ads.mediation.pangle

import android.content.Context
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener

/**
 * Initializes the SDK with the app id from the extras, then reports the SDK's bidder token.
 */
internal class PangleBidderTokenProvider(
    private val initializer: PangleInitializer,
    private val loader: PangleAdLoader,
) {

    fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        try {
            // Because no local extras are passed, parseUserConsent finds no flag and returns null,
            // and the initializer then leaves consent unset.
            val parser = PangleExtrasParser(emptyMap<String, Any>(), extras)
            val appId = parser.parseAppId()
            if (appId == null) {
                listener.onBidderTokenFailedToLoad("Invalid ad request parameters")
                return
            }
            val callback = object : PangleInitializationCallback {
                override fun onInitializationSuccess() =
                    listener.onBidderTokenLoaded(loader.getBiddingToken())

                override fun onInitializationFailed(code: Int, message: String) =
                    listener.onBidderTokenFailedToLoad(message)
            }
            initializer.initialize(appId, parser.parseUserConsent(), context, callback)
        } catch (error: Throwable) {
            // An exception with a null message is reported as "Unknown reason".
            listener.onBidderTokenFailedToLoad(error.message ?: "Unknown reason")
        }
    }
}
