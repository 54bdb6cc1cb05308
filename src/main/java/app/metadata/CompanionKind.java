/*
 * Final Kind subtype with no members, shared through one INSTANCE.
 */
package app.metadata;

public final class CompanionKind extends Kind {
    public static final CompanionKind INSTANCE = new CompanionKind();
}
