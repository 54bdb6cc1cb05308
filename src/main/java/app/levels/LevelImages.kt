package app.levels

/**
 * The image files of a loaded level, handed to the image-load callbacks.
 */
data class LevelImages(val jpgUrl: String, val pngUrl: String, val id: Int) {
    val path: String get() = jpgUrl
}
