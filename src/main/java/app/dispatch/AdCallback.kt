package app.dispatch

/**
 * Receives an ad event by its number, with its argument.
 */
interface AdCallback {
    fun onEvent(value: Int, argument: Any?)
}

/** Hands events on to [callback]. */
class CallbackRelay(val callback: AdCallback)
