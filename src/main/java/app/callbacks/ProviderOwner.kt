package app.callbacks

import selector.Provider

/**
 * Holds a [Provider] and can be reset.
 */
interface ProviderOwner {
    var provider: Provider?
    fun reset()
}
