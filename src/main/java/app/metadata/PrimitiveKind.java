/*
 * Abstract Kind subtype with no members of its own; ValueKind extends it.
 */
package app.metadata;

public abstract class PrimitiveKind extends Kind {
}
