/*
 * Holds shared state for event delivery: listeners registered per event name, and values posted
 * per event name that wait until BaseApplication's poll thread moves them into queue and
 * callbacks. listeners and pendingEvents each have their own lock, and the poll thread takes them
 * in listeners-then-pendingEvents order.
 */
package app.core

import kotlinx.coroutines.Job

object ListenerRegistry {
    val listeners = LinkedHashMap<EventName, MutableList<ChangeListener>>()
    var active = true
    var pollThread: Thread? = null
    val delayMs = 5000L

    fun addListeners(eventNames: Array<EventName>, listener: ChangeListener) {
        synchronized(listeners) {
            for (eventName in eventNames) {
                // Duplicates are skipped per event name, so adding the same listener twice for one
                // name keeps a single entry.
                if (listeners[eventName] == null) {
                    listeners[eventName] = mutableListOf(listener)
                } else if (!listeners[eventName]!!.contains(listener)) {
                    listeners[eventName]!!.add(listener)
                }
            }
        }
    }

    var updateJob: Job? = null
    val queue = ArrayList<Any?>()

    fun addPending(eventName: EventName, value: Any?) {
        synchronized(pendingEvents) {
            pendingEvents[eventName]?.add(value)
                ?: run { pendingEvents[eventName] = mutableListOf(value) }
        }
    }

    fun removeListener(listener: ChangeListener) {
        synchronized(listeners) {
            listeners.forEach { (_, list) -> list.removeAll { it === listener } }
        }
    }

    val pendingEvents = LinkedHashMap<EventName, MutableList<Any?>>()

    var callbacks = LinkedHashMap<ChangeListener, Any?>()
}
