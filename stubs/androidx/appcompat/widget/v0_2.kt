// Stands in for a renamed appcompat internal (AppCompatTextView).
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

class v0_2(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
