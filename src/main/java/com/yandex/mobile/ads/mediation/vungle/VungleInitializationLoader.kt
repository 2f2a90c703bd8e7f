package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleError

/**
 * Initialization listener of one load request. It acts on its first result only, so the "already
 * initialized" failure that a newer request sends reaches the host only while this one still waits.
 */
internal abstract class VungleInitializationLoader(
    private val errorFactory: VungleErrorFactory,
) : InitializationListener {

    private var finished = false

    override fun onSuccess() {
        if (finish()) {
            load()
        }
    }

    override fun onError(vungleError: VungleError) {
        onInitializationFailed(vungleError.code, vungleError.errorMessage)
    }

    fun onInitializationFailed(code: Int, message: String?) {
        if (finish()) {
            fail(errorFactory.createError(code, message))
        }
    }

    /**
     * Loads the ad once the SDK is ready.
     */
    protected abstract fun load()

    protected abstract fun fail(error: MediatedAdRequestError)

    private fun finish(): Boolean = !finished.also { finished = true }
}
