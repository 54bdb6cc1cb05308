// Stand-in for Firebase Remote Config's config-container builder under its shrunk name (r1.h_2): the values (b),
// fetch time (c), experiments (d) and personalization (f) a container is built from.
package r1

import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class h_2(val kind: Int) {
    @JvmField var b: Any? = JSONObject()
    @JvmField var c: Any? = j5.b_2.f
    @JvmField var d: Any? = JSONArray()
    @JvmField var f: Any? = JSONObject()
}
