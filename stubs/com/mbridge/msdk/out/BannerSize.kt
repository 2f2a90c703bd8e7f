// Stand-in for this network's ad SDK (not rebuilt here).
package com.mbridge.msdk.out

/**
 * A banner size in dp.
 */
class BannerSize(private val width: Int, private val height: Int) {

    fun width() = width

    fun height() = height
}
