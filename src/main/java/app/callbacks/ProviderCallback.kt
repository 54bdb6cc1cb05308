/*
 * Callback taking one argument: kind 0 casts it to a reset event and resets the owner, and any
 * other kind casts it to a Provider and stores it on the owner.
 */
package app.callbacks

import events.ResetEvent
import kotlin.jvm.internal.Lambda
import selector.Provider

class ProviderCallback(
    @JvmField val owner: ProviderOwner,
    @JvmField val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(selector: Any?) {
        when (kind) {
            0 -> {
                (selector as ResetEvent)
                owner.reset()
            }
            else -> owner.provider = selector as Provider
        }
    }
}
