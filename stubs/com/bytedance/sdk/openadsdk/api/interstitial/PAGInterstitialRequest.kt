// Stand-in for the Pangle network's ad SDK (not rebuilt here).
package com.bytedance.sdk.openadsdk.api.interstitial

import com.bytedance.sdk.openadsdk.api.PAGRequest

/**
 * A request for an interstitial ad.
 */
class PAGInterstitialRequest : PAGRequest()
