/*
 * Keeps records in an insertion-ordered cache keyed by id and returns the cached ones for a set of
 * ids. The static helpers build an IllegalStateException around a cause and wrap each Record of a
 * list in a RecordWrapper.
 */
package app.registry;

import app.collections.ListUtils;
import app.model.Record;
import app.records.StoredRecord;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class RecordRegistry {
    public final SchemaDefinition owner;
    public final LinkedHashMap cache;
    public final RegistryExecutor executor = new RegistryExecutor();

    public RecordRegistry(SchemaSource source) {
        this.owner = source;
        this.cache = new LinkedHashMap();
    }

    public List<StoredRecord> readRawJsons(Set<String> ids) {
        ArrayList<StoredRecord> records = new ArrayList<>();
        for (String id : ids) {
            // Ids with no cache entry are skipped, so the list can be shorter than ids, or empty.
            // Its order follows the set's iteration order. A cached value that is not a
            // StoredRecord throws ClassCastException here.
            Object record = cache.get(id);
            if (record != null) {
                records.add((StoredRecord) record);
            }
        }
        return records;
    }

    /**
     * The exception is returned, not thrown; the caller decides whether to throw it.
     */
    public static Exception wrapError(RecordRegistry registry, Exception e, String message) {
        return new IllegalStateException(message, e);
    }

    public static ArrayList wrapAll(List records) {
        Iterable iterable = (Iterable) records;
        // The list is pre-sized through ListUtils.sizeOrDefault, with 10 passed as the default,
        // and gets one wrapper per record, in the input order.
        ArrayList wrappers = new ArrayList<>(ListUtils.sizeOrDefault(iterable, 10));
        for (Record record : (Iterable<Record>) iterable) {
            RecordWrapper item = new RecordWrapper(record);
            wrappers.add(item);
        }
        return wrappers;
    }
}
