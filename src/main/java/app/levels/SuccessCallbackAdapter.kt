/*
 * Forwards a Play services task's success result to a lambda unchanged; every flag value takes the
 * same path.
 */
package app.levels

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter
    (val flag: Int, val callback: (Any?) -> Any?) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (flag) {
            0 -> callback(result)
            else -> callback(result)
        }
    }


}
