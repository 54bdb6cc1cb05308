package app.levels

import app.core.CoroutineLaunchers

abstract class FilesProvider {
    companion object {
        @JvmField
        val holder = FilesHolder()

        @JvmStatic
        fun files(): BitmapLoader {
            // Throws ClassCastException if the global files object is not a BitmapLoader.
            return CoroutineLaunchers.files as BitmapLoader
        }
    }

}
