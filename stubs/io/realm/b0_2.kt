// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for a managed Realm object proxy (row key).
package io.realm

interface b0_2 {
    fun a(): Long
}
