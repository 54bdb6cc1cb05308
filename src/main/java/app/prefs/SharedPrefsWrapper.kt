package app.prefs

import android.content.SharedPreferences

/** Wraps a preferences file once; a wrapped one is returned as it is. */
object SharedPrefsWrapper {
    @JvmStatic
    fun wrap(prefs: SharedPreferences, name: String): SharedPreferences =
        prefs as? PrefsReader ?: PrefsReader(prefs, name)
}
