package app.selector

/** The type of a function argument in the expression engine. */
enum class ArgumentType(val typeName: String) {
    INTEGER("Integer"), NUMBER("Number"), BOOLEAN("Boolean"), STRING("String"), COLOR("Color");

    override fun toString() = typeName
}

/** One argument of a function signature. */
class Argument(val type: ArgumentType, val isVararg: Boolean = false)
