package com.yandex.mobile.ads.mediation.mintegral

/**
 * Adapter version provider. The adapters build their info from fixed strings and call nothing here.
 */
class MintegralAdapterInfoProvider internal constructor()
