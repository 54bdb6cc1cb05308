/*
 * A single callable that picks one small action by kind and casts first and second to the types
 * that kind needs, so a wrong pairing fails with a ClassCastException at the cast. invoke sends
 * kinds 0, 1, 2 and 4 to runAction and returns Unit, sends 11 and 12 to descriptor, and computes
 * every other kind inline.
 */
package app.levels

import android.content.Context
import android.view.View
import app.container.AppContainer
import com.melvotor.s5differences.UI.Activities.WinActivity
import app.selector.z9_2
import java.io.File
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Runs one of several small actions, chosen by [kind], on [first] and [second].
 */
class TaskFunction(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * Kind 11 reuses the descriptor cached in serializer.d when present. Otherwise it builds one
     * named by second, with one element per enum constant in declaration order. Kind 12 builds one
     * through DescriptorFactory, with first as the name.
     */
    fun descriptor(): dc.g_2 {
        when (kind) {
            11 -> {
                val serializer = first as fc.b0_2
                var descriptor = serializer.d as dc.g_2?
                if (descriptor == null) {
                    val values = serializer.c as Array<Enum<*>>
                    val enumDescriptor = fc.a0_2(second as String, values.size)
                    descriptor = enumDescriptor
                    for (value in values) {
                        enumDescriptor.j(value.name, false)
                    }
                }
                return descriptor
            }
            else -> return DescriptorFactory.build(
                first as String,
                dc.o_2.d,
                arrayOf<dc.g_2>(),
                rb.j_2(second as fc.b0_2, 7)
            )
        }
    }

    fun runAction() {
        when (kind) {
            // Fire-and-forget: runAction returns before the launched coroutine runs.
            0 -> AppContainer.scope.launch(block = TaskCoroutine(first as TaskOwner, second as () -> Any?))
            1 -> {
                val activity = first as WinActivity
                // The dialog is left alone on a destroyed activity, but the callback in second
                // still runs in both cases.
                if (!activity.isDestroyed) {
                    activity.dialog?.dismiss()
                }
                (second as () -> Any?).invoke()
            }
            2 -> ((first as androidx.lifecycle.v0_2).f as (f8.i_2) -> Any?).invoke(second as f8.i_2)
            else -> (first as View.OnClickListener).onClick(second as View)
        }
    }

    override fun invoke(): Any? {
        when (kind) {
            0, 1, 2, 4 -> {
                this.runAction()
                return Unit
            }
            3 -> {
                // Kind 3 moves the shared index forward until it points at a g8.a_2 item and
                // leaves it there rather than past it. For example, with items [x, a, y] and index
                // 0, the index ends at 1 and a's b is returned. If no item matches, the index ends
                // at the list size and the result is null.
                val index = first as Ref.IntRef
                val source = second as g8.f_2
                while (index.element < source.h().size && source.h()[index.element] !is g8.a_2) {
                    index.element++
                }
                val item = source.h().getOrNull(index.element) as? g8.a_2
                return item?.b
            }
            5 -> return (first as z9_2).b.a(second as aa.h_2) as Boolean
            6 -> {
                val source = first as b9.o_2
                val state = second as b9.a_2
                // The result is read from state.e before state.d updates it, so it reflects the
                // earlier state.
                val result = source.b(state.e)
                state.d(state.e.b)
                return result
            }
            7 -> {
                val filesDir = (first as Context).filesDir
                // Only the path is built and no file is created. For example, second "main" gives
                // divkit_optimized_viewpool_profile_main.json in filesDir.
                val name = "divkit_optimized_viewpool_profile_%s.json".format(second as String)
                return File(filesDir, name)
            }
            8 -> {
                val holder = first as da.h_2
                // The flag is checked before the cursor is touched, so an invalidated holder never
                // reads data.
                if (holder.c) {
                    throw IllegalStateException("Data no longer valid!")
                }
                val cursor = holder.b
                val blob = cursor.getBlob(da.l_2.a(second as da.l_2, cursor, "raw_json_data"))
                // The blob is decoded as UTF-8; text that is not valid JSON makes JSONObject
                // throw.
                return JSONObject(String(blob, StandardCharsets.UTF_8))
            }
            9 -> {
                val transformer = first as wa.a_2<*>?
                val result: Any
                // Without a transformer the f9.d_2 value is returned alone; otherwise it is
                // wrapped together with the external item, which comes first.
                if (transformer == null) {
                    val source = second as androidx.appcompat.app.s0_2
                    result = f9.d_2(source.c as t1.l_2, source.d as z9.d_2)
                } else {
                    val external = transformer.get() as ha.b_2
                    val source = second as androidx.appcompat.app.s0_2
                    result = ha.a_2(arrayOf<ha.b_2>(external, f9.d_2(source.c as t1.l_2, source.d as z9.d_2)))
                }
                return result
            }
            10 -> {
                val value = (first as fc.q_2).c.invoke(second as pb.c_2) as cc.c_2
                return fc.k_2(value)
            }
            11, 12 -> return descriptor()
            13 -> {
                val descriptor = first as dc.g_2
                val json = second as gc.b_2
                // Kind 13 maps each suggested name to its element index, in insertion order. Only
                // elements carrying exactly one gc.t annotation contribute, because singleOrNull
                // yields null for none or several.
                val map = LinkedHashMap<String, Int>()
                kotlin.jvm.internal.k_2.s(descriptor, json)
                val count = descriptor.d()
                for (index in 0 until count) {
                    val names = (descriptor.f(index) as Iterable<*>)
                        .filterIsInstance<gc.t>()
                        .singleOrNull()
                        ?.names()
                    names?.forEach { name ->
                        if (map.containsKey(name)) {
                            throw cc.j_2(
                                "The suggested name '$name' for property ${descriptor.e(index)}" +
                                    " is already one of the names for property ${descriptor.e(map.getValue(name))}" +
                                    " in $descriptor",
                                1
                            )
                        }
                        map[name] = index
                    }
                }
                // A map with no names is replaced by the shared empty map.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            else -> {
                val descriptor = first as dc.g_2
                val count = descriptor.d()
                val names = arrayOfNulls<String>(count)
                // With zero elements an empty array is returned.
                if (count > 0) {
                    // any element fails here
                    descriptor.e(0)
                    a2.s_2.y(second)
                    throw NullPointerException()
                }
                return names
            }
        }
    }
}
