package app.registry;

import app.collections.ListUtils;
import app.model.Record;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class RecordRegistry {
    public final SchemaDefinition owner;
    public final LinkedHashMap cache;

    public RecordRegistry(SchemaSource source) {
        this.owner = source;
        this.cache = new LinkedHashMap();
    }

    public static ArrayList wrapAll(List records) {
        Iterable iterable = (Iterable) records;
        ArrayList wrappers = new ArrayList<>(ListUtils.sizeOrDefault(iterable, 10));
        for (Record record : (Iterable<Record>) iterable) {
            RecordWrapper item = new RecordWrapper(record);
            wrappers.add(item);
        }
        return wrappers;
    }
}
