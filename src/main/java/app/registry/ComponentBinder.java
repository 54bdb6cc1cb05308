/*
 * Implements RecordBinding by keeping only the registry it is given; the helper and schema source
 * arguments are not stored.
 */
package app.registry;

import app.levels.AppHelper;

public final class ComponentBinder implements RecordBinding {
    public final RecordRegistry registry;

    public ComponentBinder(AppHelper helper, RecordRegistry registry, SchemaSource source) {
        this.registry = registry;
    }

}
