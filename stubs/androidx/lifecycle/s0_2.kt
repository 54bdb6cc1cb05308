// Stand-in for androidx.lifecycle internals under their shrunk names (androidx.lifecycle:lifecycle-viewmodel-savedstate):
// s0_2 = the ViewModel holding the saved-state handles by key, u_2 = LifecycleOwner.
package androidx.lifecycle

class s0_2 : ViewModel() {
    @JvmField val d = LinkedHashMap<String, Any?>()
}

typealias u_2 = LifecycleOwner
