// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for Okio's bounds check.
package bounds

object Bounds {
    fun checkOffsetAndCount(size: Long, offset: Long, count: Long) {
        if (offset or count < 0 || offset > size || size - offset < count) throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$count")
    }
}
