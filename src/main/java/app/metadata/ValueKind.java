/*
 * Final PrimitiveKind subtype with four distinct shared instances, FIRST through FOURTH, and no
 * other members.
 */
package app.metadata;

public final class ValueKind extends PrimitiveKind {
    public static final ValueKind FIRST = new ValueKind();
    public static final ValueKind SECOND = new ValueKind();
    public static final ValueKind THIRD = new ValueKind();
    public static final ValueKind FOURTH = new ValueKind();
}
