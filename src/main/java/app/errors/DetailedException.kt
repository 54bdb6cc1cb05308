package app.errors

/** An error with a detail that precedes its message in reports. */
class DetailedException(val detail: String, message: String) : Exception(message)
