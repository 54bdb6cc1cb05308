/*
 * Keeps one shared RemoteImageSource behind files(), so every caller uses the same loader and
 * download queue.
 */
package app.levels

abstract class FilesProvider {
    companion object {
        @JvmField
        val holder: BitmapLoader = RemoteImageSource()

        @JvmStatic
        fun files(): BitmapLoader {
            return holder
        }
    }

}
