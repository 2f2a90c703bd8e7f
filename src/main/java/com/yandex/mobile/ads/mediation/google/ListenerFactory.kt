package com.yandex.mobile.ads.mediation.google

import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Makes the callback of a showing full-screen ad, which passes its events to the host's listener.
 */
class ListenerFactory {

    fun createContentCallback(
        onShown: () -> Unit,
        onImpression: () -> Unit,
        onClicked: () -> Unit,
        onDismissed: () -> Unit,
    ) = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() = onShown()

        override fun onAdImpression() = onImpression()

        override fun onAdClicked() = onClicked()

        override fun onAdDismissedFullScreenContent() = onDismissed()
    }
}
