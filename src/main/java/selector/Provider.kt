package selector

/** Something a [app.callbacks.ProviderOwner] holds. */
interface Provider
