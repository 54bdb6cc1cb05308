// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for Div-kit JSON parsing helpers.
package parser

import environment.ParsingLogger
import items.Converter
import org.json.JSONObject

interface TypeHelper {
    fun defaultValue(): Any
    fun isValid(value: Any): Boolean
}

class SimpleTypeHelper(private val value: Any, private val check: (Any) -> Boolean) : TypeHelper {
    override fun defaultValue(): Any = value
    override fun isValid(value: Any): Boolean = check(value)
}

object TypeHelpers {
    @JvmField
    val URI: TypeHelper = SimpleTypeHelper(android.net.Uri.EMPTY) { it is android.net.Uri }
}

class Validator(val check: (Any) -> Boolean)

object JsonFields {
    @JvmField
    val ALWAYS_VALID = Validator { true }

    fun read(json: JSONObject, key: String, validator: Validator): Any {
        val value = json.get(key)
        require(validator.check(value)) { "Invalid value for $key" }
        return value
    }

    fun read(json: JSONObject, key: String, converter: Converter): Any = converter.convert(json.getString(key))

    fun readExpression(json: JSONObject, key: String, converter: Converter, logger: ParsingLogger, type: TypeHelper): Any? {
        val value = json.opt(key)?.let { converter.convert(it.toString()) } ?: return null
        if (!type.isValid(value)) logger.logError(key)
        return value
    }
}
