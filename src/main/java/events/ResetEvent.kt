package events

/** Asks a provider owner to reset. */
class ResetEvent
