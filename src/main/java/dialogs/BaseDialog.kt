package dialogs

import android.app.Dialog
import android.content.Context

/** Base of the game's full-screen dialogs, themed by the caller. */
open class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
