package app.variables

/** Variable declarations and their listeners (minimal: what SwitchLambda reads). */
class VariableSource {
    val listeners: MutableList<(String) -> Unit> = mutableListOf()
}

class VariableRegistry {
    val listeners: MutableList<(String) -> Unit> = mutableListOf()
}
