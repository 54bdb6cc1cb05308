// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for the Div-kit layout model.
package model

import android.net.Uri
import expressions.Resolver

interface BlockBase {
    fun getId(): String?
    fun transitionIn(): Any?
    fun transitionChange(): Any?
    fun transitionOut(): Any?
}

interface CustomModel : BlockBase { val customType: String }

enum class ContainerOrientation { VERTICAL, HORIZONTAL, OVERLAP }

class OrientationValue(private val value: ContainerOrientation) {
    /**
     * The resolver is ignored and the fixed value is returned, unlike DivKit's expressions, whose
     * value can come from variables the resolver holds.
     */
    fun evaluate(resolver: Resolver): ContainerOrientation = value
}

interface ContainerModel : BlockBase {
    val orientation: OrientationValue
    val items: List<Block>
}

sealed class Block(private val base: BlockBase) {
    fun base(): BlockBase = base
}

class ContainerBlock(val value: ContainerModel) : Block(value)
class GridBlock(val value: ContainerModel) : Block(value)
class ImageBlock(base: BlockBase) : Block(base)
class GifImageBlock(base: BlockBase) : Block(base)
class TextBlock(base: BlockBase) : Block(base)
class SeparatorBlock(base: BlockBase) : Block(base)
class GalleryBlock(base: BlockBase) : Block(base)
class PagerBlock(base: BlockBase) : Block(base)
class TabsBlock(base: BlockBase) : Block(base)
class StateBlock(base: BlockBase) : Block(base)
class CustomBlock(base: BlockBase) : Block(base)
class InputBlock(base: BlockBase) : Block(base)
class SelectBlock(base: BlockBase) : Block(base)
class IndicatorBlock(base: BlockBase) : Block(base)
class SliderBlock(base: BlockBase) : Block(base)
class VideoBlock(base: BlockBase) : Block(base)

class BlockState(val stateId: Long, val block: Block?)
class BlockData(val states: List<BlockState>)

class StringVariable(val name: String, val value: String)
class UrlVariable(val name: String, val value: Uri)
class UrlValue(val value: Any?)
