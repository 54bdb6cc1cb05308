// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for Div-kit custom view hooks.
package customview

import android.view.View
import model.CustomModel
import views.BlockView

interface PreloadReference
interface PreloadCallback
class EmptyPreloadReference : PreloadReference

interface CustomViewAdapter {
    fun createView(data: CustomModel, divView: BlockView): View
    fun isCustomTypeSupported(customType: String): Boolean
    fun preload(data: CustomModel, callBack: PreloadCallback): PreloadReference
    fun release(view: View, div: CustomModel)
}

interface CustomViewBinder {
    fun bindView(view: View, div: CustomModel, divView: BlockView)
}
