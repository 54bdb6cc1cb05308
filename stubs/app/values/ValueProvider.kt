// Stand-in for a renamed DivKit internal: a provider of named values.
package app.values

interface ValueProvider {
    fun get(name: String): Any?
}
