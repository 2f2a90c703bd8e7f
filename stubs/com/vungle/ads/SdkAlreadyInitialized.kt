// Stand-in for the Vungle network's ad SDK (not rebuilt here).
package com.vungle.ads

/**
 * The error of an initialization that is no longer needed because the SDK is already initialized.
 */
class SdkAlreadyInitialized : VungleError(4, "The SDK is already initialized")
