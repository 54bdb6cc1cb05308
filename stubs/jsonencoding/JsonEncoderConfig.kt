// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for the Firebase JSON encoder builder.
package jsonencoding

import encoding.EncoderConfig

class JsonEncoderConfig : EncoderConfig {
    val encoders = HashMap<Class<*>, Any>()

    fun registerEncoder(type: Class<*>, encoder: Any): JsonEncoderConfig {
        encoders[type] = encoder
        return this
    }
}
