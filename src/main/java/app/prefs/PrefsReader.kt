package app.prefs

import android.content.SharedPreferences

/** A named preferences file whose editor can save each change at once. */
class PrefsReader(val base: SharedPreferences, val name: String) : SharedPreferences by base {
    override fun edit(): PreferenceEditor = PreferenceEditor(base.edit())
}
