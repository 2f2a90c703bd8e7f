// Stand-in for this ad network's SDK (not rebuilt here).
package com.ironsource.mediationsdk.logger

/**
 * An error that the SDK reports: its code and message.
 */
class IronSourceError(errorCode: Int, val errorMessage: String?)
