// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for Div-kit item helpers.
package items

import android.net.Uri
import expressions.Resolver
import model.Block

class ResolvedBlock(val block: Block, val resolver: Resolver)

class Converter(val convert: (String) -> Any)

object Converters {
    @JvmField
    val STRING_TO_URI = Converter { Uri.parse(it) }
}
