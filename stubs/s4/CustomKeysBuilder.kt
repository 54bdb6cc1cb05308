// Stand-in for Firebase Crashlytics' custom keys builder (com.google.firebase:firebase-crashlytics) under its shrunk
// name: keeps the keys it is given.
package s4

class CustomKeysBuilder {
    val keys = LinkedHashMap<String, Any?>()

    fun putKey(value: Int, key: String) {
        keys[key] = value
    }
}
