package app.lang

import app.container.AppContainer
import java.util.Locale

/**
 * Applies the language the user chose (pref "lang"), when there is one.
 */
suspend fun observeSelectedLang() {
    val lang = AppContainer.prefs().prefs.getString("lang", null) ?: return
    Locale.setDefault(Locale(lang))
}
