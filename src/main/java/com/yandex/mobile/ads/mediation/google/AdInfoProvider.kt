package com.yandex.mobile.ads.mediation.google

import com.monetization.ads.mediation.base.MediatedAdapterInfo

/**
 * Tells the host the adapter version, the network name and the SDK version.
 */
class AdInfoProvider {

    fun getAdapterInfo(network: GoogleMediationNetwork): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion(ADAPTER_VERSION)
        .setNetworkName(network.networkName)
        .setNetworkSdkVersion(SDK_VERSION)
        .build()

    private companion object {
        const val ADAPTER_VERSION = "24.6.0.0"
        const val SDK_VERSION = "24.6.0"
    }
}
