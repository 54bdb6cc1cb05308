/*
 * Keeps saved state by key. Map a holds plain values, seeded from a map by the first constructor.
 * Map b holds providers that are asked for fresh state when saving, c holds holders that take a
 * saved value in place of a, and d holds observers that are told of each saved value. The
 * companion's a builds the bundle: it collects each provider's state, checks its type against f,
 * sends it to a holder or into a, and notifies any observer. It then writes all of a as two
 * parallel lists. The constructors differ only in the mode passed to o0_2.
 */
package androidx.lifecycle

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import androidx.core.os.bundleOf
import androidx.lifecycle.BundleListener
import wb.BundleObserver
import z0.SavedStateProvider
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class p0_2 {
    @JvmField
    val a: LinkedHashMap<String, Any?>
    @JvmField
    val b: LinkedHashMap<String, SavedStateProvider>
    @JvmField
    val c: LinkedHashMap<String, Any>
    @JvmField
    val d: LinkedHashMap<String, BundleObserver>

    @JvmField
    val e: o0_2

    constructor(map: HashMap<String, Any?>) {
        a = LinkedHashMap<String, Any?>()
        b = LinkedHashMap<String, SavedStateProvider>()
        c = LinkedHashMap<String, Any>()
        d = LinkedHashMap<String, BundleObserver>()

        e = o0_2(this, 0)

        a.putAll(map)
    }

    constructor() {
        a = LinkedHashMap<String, Any?>()
        b = LinkedHashMap<String, SavedStateProvider>()
        c = LinkedHashMap<String, Any>()
        d = LinkedHashMap<String, BundleObserver>()

        e = o0_2(this, 1)
    }

    companion object {
        // Types that may be stored in the saved state bundle
        @JvmField
        val f = arrayOf<Class<*>>(
            Boolean::class.java,
            BooleanArray::class.java,
            Double::class.java,
            DoubleArray::class.java,
            Int::class.java,
            IntArray::class.java,
            Long::class.java,
            LongArray::class.java,
            String::class.java,
            Array<String>::class.java,
            Binder::class.java,
            Bundle::class.java,
            Byte::class.java,
            ByteArray::class.java,
            Char::class.java,
            CharArray::class.java,
            CharSequence::class.java,
            Array<CharSequence>::class.java,
            ArrayList::class.java,
            Float::class.java,
            FloatArray::class.java,
            Parcelable::class.java,
            Array<Parcelable>::class.java,
            Serializable::class.java,
            Short::class.java,
            ShortArray::class.java,
            SparseArray::class.java,
            Size::class.java,
            SizeF::class.java
        );

        @JvmStatic
        fun a(controller: p0_2): Bundle {
            // Iterates over a snapshot of the providers, so changes to b made during the loop do
            // not affect this pass.
            val providers = controller.b.toMap();

            for(entry in providers) {
                val key = entry.key
                val savedState = entry.value.a()
                
                // Null always passes. Any other value must be an instance of some class in f, or
                // the whole save stops with IllegalArgumentException.
                if (savedState != null && f.none { it.isInstance(savedState) }) {
                    throw IllegalArgumentException("Can't put value with type ${savedState.javaClass} into saved state")
                }
                val valueHolder = controller.c[key]
                // A key whose holder is a d0_2 gets the value through i and is not written into a;
                // every other key, including one with no holder, is written into a.
                if (valueHolder is d0_2) {
                    valueHolder.i(savedState)
                } else {
                    controller.a[key] = savedState
                }
                val observer = controller.d[key]
                if (observer != null) {
                    (observer as BundleListener).update(savedState)
                }
            }
            val map = controller.a
            val keys = map.keys
            // keyList and valueList stay index-aligned: a = {x=1, y=null} gives keys [x, y] and
            // values [1, null], in insertion order.
            val keyList = ArrayList<String>(keys.size)
            val valueList = ArrayList<Any?>(keyList.size)

            for (key in keys) {
                keyList.add(key)
                valueList.add(map[key])
            }

            return bundleOf(
                "keys" to keyList,
                "values" to valueList
            )
        }
    }
}
