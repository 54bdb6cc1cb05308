package app.data

/** An expression-engine variable (minimal: what SwitchLambda reads). */
abstract class Variable {
    abstract fun getName(): String
}
