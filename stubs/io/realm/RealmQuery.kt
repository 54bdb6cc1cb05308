// Stand-in for io.realm.RealmQuery over the in-memory realm of Realm.kt: equalTo, greaterThan,
// sort, rawPredicate ("<list field>.@count > 0"), findFirst and count.
package io.realm

class RealmQuery<E>(private val realm: Realm, private val clazz: Class<E>) {
    private val predicates = ArrayList<(Any) -> Boolean>()
    private var sortField: String? = null

    fun equalTo(field: String, value: Any?): RealmQuery<E> {
        predicates.add { read(it, field) == value }
        return this
    }

    fun greaterThan(field: String, value: Int): RealmQuery<E> {
        predicates.add { (read(it, field) as Number).toLong() > value }
        return this
    }

    fun sort(field: String): RealmQuery<E> {
        sortField = field
        return this
    }

    /**
     * Only the form "<field>.@count > <n>" is parsed here; any other text throws
     * IllegalArgumentException, unlike Realm, which accepts its full query language.
     */
    fun rawPredicate(predicate: String): RealmQuery<E> {
        val match = Regex("""\s*(\w+)\.@count\s*>\s*(\d+)\s*""").matchEntire(predicate)
            ?: throw IllegalArgumentException("Unsupported predicate: $predicate")
        val field = match.groupValues[1]
        val min = match.groupValues[2].toInt()
        predicates.add { ((read(it, field) as Collection<*>?)?.size ?: 0) > min }
        return this
    }

    fun findAll(): List<E> {
        // This gives a plain list filtered once at the call, unlike Realm's live RealmResults,
        // which follow later writes.
        var rows = realm.snapshot().filter { row -> clazz.isInstance(row) && predicates.all { it(row) } }
        sortField?.let { field -> rows = rows.sortedBy { (read(it, field) as Comparable<Any>?) } }
        @Suppress("UNCHECKED_CAST")
        return rows as List<E>
    }

    fun findFirst(): E? = findAll().firstOrNull()

    fun count(): Long = findAll().size.toLong()

    private fun read(row: Any, field: String): Any? {
        var type: Class<*>? = row.javaClass
        while (type != null) {
            try {
                val f = type.getDeclaredField(field)
                f.isAccessible = true
                return f.get(row)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        throw IllegalArgumentException("Invalid field name: '$field' in ${row.javaClass.simpleName}")
    }
}
