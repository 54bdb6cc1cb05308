package app.observers

/** Walks a copy of an observer list, so observers may unregister while it runs. */
class ObserverListIterator(observers: List<() -> Unit>) : Iterator<() -> Unit> {
    private val items = observers.toList().iterator()
    override fun hasNext(): Boolean = items.hasNext()
    override fun next(): () -> Unit = items.next()
}
