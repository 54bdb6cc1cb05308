package app.game

/** Names the folder the level images are kept under. */
class ImageStore(val folder: String)
