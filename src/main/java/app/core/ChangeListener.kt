package app.core

/** Registered with ListenerRegistry; called on the poll thread for each event name it listens to. */
interface ChangeListener {
    fun update(eventName: EventName)
}
