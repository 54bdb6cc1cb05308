// Stand-in for a renamed DivKit internal: a stored record.
package app.model

class Record(val id: String)
