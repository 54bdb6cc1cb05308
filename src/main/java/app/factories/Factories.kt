/*
 * Supplies an empty MetadataTable for object types and five named singletons that hold one each.
 * The tables differ only in their identifier, which appears in error messages.
 */
package app.factories

import app.metadata.Kind
import app.metadata.MetadataTable
import app.metadata.ObjectKind

/**
 * The description of an object type with no elements.
 */
class ObjectTable(private val identifier: String) : MetadataTable {
    override fun getAnnotations(): List<Any> = emptyList()
    /**
     * Every index is out of range for a table of size zero, so each element accessor throws and
     * names the table, e.g. "Default has no element 0".
     */
    override fun getAnnotationsAt(index: Int): List<Any> = throw IndexOutOfBoundsException("$identifier has no element $index")
    override fun getKind(): Kind = ObjectKind.INSTANCE
    override fun getElementTable(index: Int): MetadataTable = throw IndexOutOfBoundsException("$identifier has no element $index")
    override fun getIdentifier(): String = identifier
    override fun getName(index: Int): String = throw IndexOutOfBoundsException("$identifier has no element $index")
    /**
     * A result of -1 means no element has the name.
     */
    override fun indexOfName(name: String): Int = -1
    override fun isFlagAt(index: Int): Boolean = false
    override fun isInline(): Boolean = false
    override fun isNullable(): Boolean = false
    override fun size(): Int = 0
}

object DefaultFactory { val table: MetadataTable = ObjectTable("Default") }
object ProviderAFactory { val table: MetadataTable = ObjectTable("ProviderA") }
object ProviderBFactory { val table: MetadataTable = ObjectTable("ProviderB") }
object ProviderCFactory { val table: MetadataTable = ObjectTable("ProviderC") }
object ProviderDFactory { val table: MetadataTable = ObjectTable("ProviderD") }
