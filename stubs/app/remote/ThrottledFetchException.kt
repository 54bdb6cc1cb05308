// Stand-in for a renamed Firebase Remote Config internal: a throttled fetch.
package app.remote

class ThrottledFetchException(message: String? = null) : Exception(message)
