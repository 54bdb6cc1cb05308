/*
 * Adapts a MetadataTable to Iterable. Each call to iterator returns a fresh TableIterator that
 * starts at the first position, so the table can be walked more than once. Kind 0 yields element
 * tables, and any other kind yields names.
 */
package app.metadata;

import app.marker.MappedMarker;
import java.util.Iterator;

public final class TableIterable implements Iterable, MappedMarker {
    public final int kind;
    public final MetadataTable table;

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new TableIterator(this.table, 0);
            // Every non-zero kind is passed on as 1.
            default:
                return new TableIterator(this.table, 1);
        }
    }

    public TableIterable(MetadataTable metadataTable, int i) {
        this.kind = i;
        switch (i) {
            case 0:
                this.table = metadataTable;
                return;
            default:
                this.table = metadataTable;
                return;
        }
    }
}
