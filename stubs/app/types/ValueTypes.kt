// Stand-in for a renamed DivKit internal: the types of a stored value.
package app.types

enum class ValueTypes(val text: String) {
    STRING("string"), INTEGER("integer"), NUMBER("number"), BOOLEAN("boolean"), COLOR("color"), URL("url");

    companion object {
        @JvmStatic
        fun fromString(text: String): ValueTypes? = values().firstOrNull { it.text == text }
    }
}
