package app.marker;

/**
 * Marks a Java collection type that stands for a Kotlin read-only one.
 */
public interface MappedMarker {
}
