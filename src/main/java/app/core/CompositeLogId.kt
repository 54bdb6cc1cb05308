package app.core

import android.os.Handler

/** Log id of a card (minimal: what SwitchLambda reads). */
class CompositeLogId(val dataTag: String)

/** Owner of a visibility-tracking handler. */
class TaskHandlerOwner(val handler: Handler)

/** A new (tag, data) binding of a card. */
class CardUpdate(val tag: Any?, val data: Any?)

/** Closing it takes [observer] off [collector]; kind 1 is the only kind. */
class CloseableAction(
    val kind: Int,
    val collector: app.errors.ErrorCollector,
    val observer: (Any?, Any?) -> Any?
) : app.observers.Subscription {
    override fun close() {
        collector.observers.remove(observer)
    }
}
