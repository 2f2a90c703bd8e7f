package com.yandex.mobile.ads.mediation.bigoads

import com.monetization.ads.mediation.base.MediatedAdapterInfo
import sg.bigo.ads.BigoAdSdk

/**
 * Describes the adapter and the SDK version to the host.
 */
class AdapterInfoProvider {

    val adapterInfo: MediatedAdapterInfo
        get() = MediatedAdapterInfo.Builder()
            .setAdapterVersion("1.0.0")
            .setNetworkName("bigoads")
            .setNetworkSdkVersion(BigoAdSdk.getSDKVersionName())
            .build()
}
