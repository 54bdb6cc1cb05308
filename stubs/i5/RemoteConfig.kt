// Stand-in for Firebase Remote Config internals (com.google.firebase:firebase-config) under their shrunk names, as
// the app's RemoteConfigInit reaches them: h_2 = the Remote Config component (c(): the default instance),
// b_2 = the instance's internals (a: context, c: executor, f: the defaults cache, g: the fetch handler),
// a_2 = the "activate" step after a fetch. They work over the public FirebaseRemoteConfig stand-in: the defaults
// put into the cache become its defaults; a fetch brings nothing new, so activate answers false.
package i5

import android.content.Context
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class h_2(private val context: Context) {
    private val instance by lazy { b_2(context) }
    fun c(): b_2 = instance
}

class b_2(@JvmField val a: Context) {
    @JvmField val c: Executor = Executors.newSingleThreadExecutor()
    @JvmField val f = j5.c_2 { container ->
        val defaults = HashMap<String, Any?>()
        for (key in container.a.keys()) defaults[key] = container.a.get(key)
        FirebaseRemoteConfig.getInstance().setDefaults(defaults)
    }
    @JvmField val g = j5.d_2(a)
}

class a_2(private val remoteConfig: b_2) : SuccessContinuation<Any?, Boolean> {
    override fun then(result: Any?): Task<Boolean> = FirebaseRemoteConfig.getInstance().fetchAndActivate()
}
