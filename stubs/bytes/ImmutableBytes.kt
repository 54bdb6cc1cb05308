// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for Okio's ByteString.
package bytes

class ImmutableBytes(val data: ByteArray) {
    var utf8: String? = null
}
