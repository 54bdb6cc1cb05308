package app.filters

/** Matches list items by key (minimal declaration). */
class ItemFilter(val keys: Set<Any?>) {
    fun matches(key: Any?): Boolean = key in keys
}
