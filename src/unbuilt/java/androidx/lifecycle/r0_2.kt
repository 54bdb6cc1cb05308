/*
 * Builds this provider's saved-state bundle. It starts from the bundle held in c, then adds each
 * lazily obtained entry's saved state under that entry's key, and finally resets b to false.
 */
package androidx.lifecycle

import android.os.Bundle
import app.functions.StoreOwnerFunction
import m4.ActivityUtils
import z0.SavedStateProvider
import z0.SavedStateRegistry

class r0_2(
    savedStateRegistry: SavedStateRegistry,
    viewModelStoreOwner: b1_2
) : SavedStateProvider {
    @JvmField
    var b = false
    @JvmField
    var c: Bundle? = null
    @JvmField
    val a: SavedStateRegistry = savedStateRegistry
    @JvmField
    val d = ActivityUtils.lazyFrom(StoreOwnerFunction(viewModelStoreOwner, 1))

    override fun a(): Bundle {
        val result = Bundle()
        val buf = c;
        if (buf != null) {
            result.putAll(buf)
        }

        val it = (d.value as s0_2).d.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            val key = entry.key
            val savedState = entry.value.e.a()

            // An entry whose state is the Bundle.EMPTY instance is skipped, so any value copied
            // from c under that key stays.
            if (savedState != Bundle.EMPTY) {
                result.putBundle(key, savedState)
            }
        }

        this.b = false
        return result
    }

}
