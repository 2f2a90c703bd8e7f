// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): keeps metadata in the app's preferences.
package com.unity3d.ads.metadata

import android.content.Context

/**
 * Values set here are stored when [commit] is called.
 */
class MetaData(private val context: Context) {

    private val values = mutableMapOf<String, Any>()

    fun set(key: String, value: Any): Boolean {
        values[key] = value
        return true
    }

    fun commit() {
        val editor = context.getSharedPreferences("unityads-metadata", Context.MODE_PRIVATE).edit()
        values.forEach { (key, value) -> editor.putString(key, value.toString()) }
        editor.apply()
    }
}
