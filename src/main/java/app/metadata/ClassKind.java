/*
 * Abstract subtype of Kind that adds no members of its own.
 */
package app.metadata;

public abstract class ClassKind extends Kind {
}
