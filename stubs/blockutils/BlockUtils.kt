// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for Div-kit container helpers.
package blockutils

import expressions.Resolver
import items.ResolvedBlock
import model.ContainerModel

object BlockUtils {
    fun containerItems(value: ContainerModel, resolver: Resolver): List<ResolvedBlock> = value.items.map { ResolvedBlock(it, resolver) }
    fun gridItems(value: ContainerModel, resolver: Resolver): List<ResolvedBlock> = containerItems(value, resolver)
    fun isWrapContainer(value: ContainerModel, resolver: Resolver): Boolean = false
}
