package com.yandex.mobile.ads.mediation.ironsource

/**
 * Why a prefetch did not load: the banner is still on screen.
 */
enum class LoadWhileShowing(private val reason: String) {
    LOAD_WHILE_SHOWING("The banner is still shown, so it was not loaded again");

    fun value() = reason
}
