// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for the Firebase components container.
package components

interface ComponentLookup {
    fun get(type: Class<*>): Any?
}

interface InstanceFactory {
    fun create(container: ComponentLookup): Any
}
