// Stand-in for a renamed Google DataTransport internal: work run in a critical section.
package app.sync

interface CriticalWork {
    fun execute(): Any?
}
