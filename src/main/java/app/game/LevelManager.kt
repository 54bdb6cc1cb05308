package app.game

/** Made once by the main process and kept in AppContainer. */
class LevelManager
