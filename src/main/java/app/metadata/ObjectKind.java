/*
 * Final Kind subtype with no members, shared through one INSTANCE.
 */
package app.metadata;

public final class ObjectKind extends Kind {
    public static final ObjectKind INSTANCE = new ObjectKind();
}
