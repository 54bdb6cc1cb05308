/*
 * Loads level images as BitmapDrawables, looking first in the app's assets under dirName and then
 * in internal storage; when neither has the image it queues a download and polls until that
 * download ends. Download requests share the insertion-ordered loading map: enqueue launches an IO
 * coroutine that, while holding mutex, drains the map one entry at a time and removes each key
 * only after its load returns. loadBitmap waits for that removal, so it must be called from a
 * coroutine. ensureFile runs the same two existence checks without decoding and is used for
 * prefetching.
 */
package app.levels

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import app.billing.AppPrefsBase
import app.container.AppContainer
import app.logging.AppLog
import app.billing.ImageDownload

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class BitmapLoader(val dirName: String) {
    /**
     * Keys are image paths relative to dirName. A key being present means its download is queued
     * or still running. Every access synchronizes on the map itself.
     */
    val loading = LinkedHashMap<String, ImageDownload>()

    /**
     * The value is handed to each new ImageDownload. The base class returns null and subclasses
     * may override it.
     */
    open fun sourceDir(): String? {
        return null
    }

    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Several drain coroutines can be launched, but the lock lets only one run at a time. A later
     * one finds the map already emptied and exits straight away.
     */
    val mutex = Mutex()
    var loaderThread: Thread? = null

    /**
     * Пытается загрузить изображение.
     * Сначала поиск в assets
     * затем во внутреннем хранилище
     *
     */
    suspend fun loadBitmap(path: String, posX: Int = -1, action: Int = 0): BitmapDrawable? {
        // An empty path returns null at once and never reaches the queue.
        if (path.length == 0) return null
        val prefs = AppContainer.prefs()
        val fullPath = "$dirName/$path"
        var drawable: Drawable? = null
        try {
            // Any failure to open or decode the asset is swallowed. drawable stays null, and the
            // internal-storage lookup follows.
            drawable = prefs.appContext.assets.open(fullPath).use { Drawable.createFromStream(it, null) }
        } catch (e: Exception) {
        }

        var ddrawable: BitmapDrawable? = drawable as? BitmapDrawable
        // A drawable that is not a BitmapDrawable, or one with a null bitmap, counts as missing,
        // so the stored copy is tried next.
        if (ddrawable?.bitmap == null) {
            ddrawable = Drawable.createFromPath(AppPrefsBase.getFilePath(AppContainer.prefs(), path)) as? BitmapDrawable
        }
        if (ddrawable?.bitmap != null) {
            return ddrawable
        }
        AppLog.log("bitmap not loaded $path")

        enqueue(posX, action, path, sourceDir())

        // Polls every 250 ms until the drain loop removes the key. The key is removed after load
        // returns, whether or not the file arrived. For the two debug names nothing is queued, so
        // the loop exits at once.
        while (synchronized(loading) { loading.containsKey(path) }) {
            AppLog.log("wait load image $path")
            delay(250)
        }
        // Reads the downloaded file from storage, so the result is still null if the download
        // failed.
        val bitmap_draw = Drawable.createFromPath(AppPrefsBase.getFilePath(AppContainer.prefs(), path)) as? BitmapDrawable

        AppLog.log("bitmap  last stage 1)bitmap_draw= ${(bitmap_draw != null)} 2)bitmap_draw?.bitmap= ${(bitmap_draw?.bitmap != null)}")

        return bitmap_draw

    }


    fun enqueue(posX: Int, action: Int, fullPath: String, sourceDir: String?) {
        val isDebugImage = (("debug_main_img.jpg" == fullPath)
                || ("debug_main_img2.jpg" == fullPath))
        if (isDebugImage) {
            return
        }
        synchronized(loading) {
            // A path that is already queued adds no entry and launches no second coroutine.
            if (!loading.containsKey(fullPath)) {
                loading.put(fullPath, ImageDownload(sourceDir))
                scope.launch {
                    mutex.withLock {
                        while (true) {
                            // Takes the oldest entry under the map's lock, then loads it outside
                            // the lock so other callers can enqueue during the download.
                            val next = synchronized(loading) { loading.entries.firstOrNull()?.toPair() } ?: break
                            next.second.load(next.first)
                            synchronized(loading) { loading.remove(next.first) }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun deleteFile(fileName: String?): Boolean {
            // A null or empty name returns false without touching the file system.
            if (null == fileName || fileName.length == 0) return false
            var r = false
            try {

                val f =
                    File(AppPrefsBase.getFilePath(AppContainer.prefs(), fileName))
                // Returns false if the file is missing or cannot be deleted; an exception also
                // leaves the result false.
                r = f.delete()
            } catch (ex: Exception) {

            }
            return r
        }


        // Queues a load only when the file is neither in assets nor in internal storage
        @JvmStatic
        fun ensureFile(file: BitmapLoader, fullPath: String, posPlayerX: Int) {
            val sourceDir = file.sourceDir()
            var isFile = false

            try {
                val stream: InputStream
                // Opening the asset is enough to prove it exists, so the stream is closed straight
                // away without being read.
                stream = AppContainer.app().assets.open(file.dirName + "/" + fullPath)


                try {
                    stream.close()
                } catch (ignored: Exception) {
                }
                isFile = true
            } catch (ignored: Exception) {
            }

            if (!isFile) {
                try {
                    // The same open-and-close test, this time on the copy in internal storage.
                    val stream =
                        FileInputStream(
                            AppPrefsBase.getFilePath(AppContainer.prefs(), fullPath)
                        )
                    try {
                        stream.close()
                    } catch (ignored: Exception) {
                    }
                    isFile = true
                } catch (ignored: Exception) {
                }

            }

            if (!isFile) {
                file.enqueue(posPlayerX, 0, fullPath, sourceDir)
            }
        }
    }
}
