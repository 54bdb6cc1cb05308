// Stand-in for MagicTextView (com.qwerjk.better_text), an open-source TextView with outline and shadow
// effects that no Maven registry serves. The game uses only its TextView behaviour.
package com.qwerjk.better_text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MagicTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
