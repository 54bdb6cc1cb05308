// Stand-in for a renamed DivKit internal: a storage operation handed to the registry's executor.
package app.db

class DbOperationWrapper(val operation: Any, val kind: Int)
