package com.yandex.mobile.ads.mediation.bigoads

import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.AdLoadListener

/**
 * Hands a loaded ad to [store] before passing it on to [listener].
 */
internal class StoringAdLoadListener<T : Ad>(
    private val listener: AdLoadListener<T>,
    private val store: (T) -> Unit,
) : AdLoadListener<T> by listener {

    override fun onAdLoaded(ad: T) {
        store(ad)
        listener.onAdLoaded(ad)
    }
}
