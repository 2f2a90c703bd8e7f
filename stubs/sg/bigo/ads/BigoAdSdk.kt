// Stand-in for this ad network's SDK (not rebuilt here).
package sg.bigo.ads

import android.content.Context
import sg.bigo.ads.api.AdConfig

/**
 * The SDK entry point: initialization, user consent, bidder tokens and the version.
 */
object BigoAdSdk {

    private var config: AdConfig? = null

    fun isInitialized(): Boolean = config != null

    fun initialize(context: Context, config: AdConfig, listener: InitListener?) {
        this.config = config
        listener?.onInitialized()
    }

    fun setUserConsent(context: Context, option: ConsentOptions, consent: Boolean) {}

    /**
     * A token made from the app id that the SDK was initialized with, or null before initialization.
     */
    fun getBidderToken(): String? = config?.let { "token-${it.appId}" }

    fun getSDKVersionName(): String = "0.0.0-stand-in"

    fun interface InitListener {
        fun onInitialized()
    }
}
