package app.prefs

import android.content.SharedPreferences

/** An editor with save(): writes the pending changes. */
class PreferenceEditor(val base: SharedPreferences.Editor) : SharedPreferences.Editor by base {
    fun save() {
        base.apply()
    }
}
