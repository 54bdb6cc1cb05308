package app.metadata;

/**
 * The kind of a described type; each kind is one object or subclass.
 */
public abstract class Kind {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
