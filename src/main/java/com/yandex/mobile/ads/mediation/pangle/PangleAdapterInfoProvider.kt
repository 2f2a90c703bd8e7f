package com.yandex.mobile.ads.mediation.pangle

import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.monetization.ads.mediation.base.MediatedAdapterInfo

/**
 * Describes the adapters and the SDK version for the host.
 */
internal class PangleAdapterInfoProvider {

    fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion("7.1.0.8.0")
        .setNetworkName("pangle")
        .setNetworkSdkVersion(PAGSdk.getSDKVersion())
        .build()
}
