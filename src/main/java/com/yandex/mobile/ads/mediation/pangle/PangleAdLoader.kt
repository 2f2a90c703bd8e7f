package com.yandex.mobile.ads.mediation.pangle

import com.bytedance.sdk.openadsdk.api.init.PAGSdk

/**
 * Wraps the SDK's static token call, so that it can be swapped.
 */
internal class PangleAdLoader {

    fun getBiddingToken(): String = PAGSdk.getBiddingToken()
}
