// Stand-in for the Pangle network's ad SDK (not rebuilt here).
package com.bytedance.sdk.openadsdk.api.reward

import com.bytedance.sdk.openadsdk.api.PAGRequest

/**
 * A request for a rewarded ad.
 */
class PAGRewardedRequest : PAGRequest()
