package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A frame whose first child can be dragged sideways (see ImageGestureListener mode 1). */
open class ChildContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
