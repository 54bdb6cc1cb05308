package app.selector

/**
 * A layout element of the div engine; [base] holds what every kind of element has.
 */
open class Div(val base: DivBase = DivBase()) {
    fun base(): DivBase = base
}

/** A separator line between elements. */
class DivSeparator : Div()

/** What every element has: the triggers that start its transitions (null: all of them). */
class DivBase(private val transitionTriggers: Collection<ValueHolder>? = null) {
    fun transitionTriggers(): Collection<ValueHolder>? = transitionTriggers
}

/** Transition triggers. */
enum class ValueHolder { DATA_CHANGE, STATE_CHANGE, VISIBILITY_CHANGE }

/** An entry of a state list. */
class StateEntry(val value: Any?)

/** An entry of an item list. */
class ItemEntry(val value: Any?)
