/*
 * Declares one cancel call that takes an interrupt flag and returns a Boolean.
 */
package app.futures

interface Cancellable {
    fun cancel(mayInterrupt: Boolean): Boolean
}
