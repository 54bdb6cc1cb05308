// Stand-in for Unity Ads (com.unity3d.ads:unity-ads): MetaData, a set of values committed to the SDK's store.
package com.unity3d.ads.metadata

import android.content.Context

class MetaData(val context: Context) {
    private val pending = HashMap<String, Any?>()

    fun set(key: String, value: Any?): Boolean {
        pending[key] = value
        return true
    }

    fun commit() {
        committed.putAll(pending)
    }

    companion object {
        /** What the app has committed, as the SDK would read it. */
        @JvmField val committed = HashMap<String, Any?>()
    }
}
