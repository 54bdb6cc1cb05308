/*
 * Three scaling modes for an image; the enum holds no logic.
 */
package app.selector

enum class ImageScale { FIT, FILL, NO_SCALE }
