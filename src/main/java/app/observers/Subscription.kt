/*
 * Declares one close operation for implementers to provide.
 */
package app.observers

interface Subscription {
    fun close()
}
