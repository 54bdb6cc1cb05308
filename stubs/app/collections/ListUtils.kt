// Stand-in for a renamed Kotlin collections internal (collectionSizeOrDefault).
package app.collections

object ListUtils {
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = (iterable as? Collection<*>)?.size ?: default
}
