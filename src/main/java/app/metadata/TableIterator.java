/*
 * Walks a MetadataTable's positions in ascending order by counting down how many items remain,
 * from size to zero. Kind only chooses whether next returns element tables or names. hasNext and
 * remove behave the same for every kind.
 */
package app.metadata;

import app.marker.MappedMarker;
import java.util.Iterator;

public final class TableIterator implements Iterator, MappedMarker {
    /**
     * Items still to return; next reads position size minus index, so for size 3 the index values
     * 3, 2, 1 give positions 0, 1, 2, and hasNext turns false at 0.
     */
    public int index;
    public final int kind;
    public final MetadataTable table;

    @Override
    public final boolean hasNext() {
        boolean z = false;
        switch (this.kind) {
            case 0:
                // Both branches test the same condition, so the result does not depend on kind.
                if (this.index > 0) {
                    z = true;
                }
                return z;
            default:
                if (this.index > 0) {
                    z = true;
                }
                return z;
        }
    }

    // Kind 0 walks the element tables, any other kind walks the element names.
    @Override
    public final Object next() {
        MetadataTable table = this.table;
        switch (this.kind) {
            case 0:
                // The post-decrement uses the old index to compute the position and then lowers
                // the count, in one step.
                return table.getElementTable(table.size() - this.index--);
            default:
                return table.getName(table.size() - this.index--);
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                // Both kinds are read-only, so remove always throws.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public TableIterator(MetadataTable metadataTable, int i) {
        this.kind = i;
        switch (i) {
            case 0:
                this.table = metadataTable;
                // Starting at size with an empty table leaves index at 0, so hasNext is false at
                // once.
                this.index = metadataTable.size();
                return;
            default:
                this.table = metadataTable;
                this.index = metadataTable.size();
                return;
        }
    }
}
