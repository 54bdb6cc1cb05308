package app.expressions

/** Expression cache and observers by variable (minimal: what SwitchLambda reads). */
class VariableController {
    val variableDependents: MutableMap<String, MutableCollection<Any>> = mutableMapOf()
    val evaluationCache: MutableMap<Any, Any?> = mutableMapOf()
    val observers: MutableMap<Any, MutableList<() -> Unit>> = mutableMapOf()
}
