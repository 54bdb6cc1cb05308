/*
 * Declares read access to a table's kind, identifier, annotations and flags, plus per-index names,
 * element tables, annotations and flags, bounded by size.
 */
package app.metadata;

import java.util.List;

public interface MetadataTable {
    List getAnnotations();

    List getAnnotationsAt(int index);

    Kind getKind();

    MetadataTable getElementTable(int index);

    String getIdentifier();

    String getName(int index);

    int indexOfName(String name);

    boolean isFlagAt(int index);

    boolean isInline();

    boolean isNullable();

    int size();
}
