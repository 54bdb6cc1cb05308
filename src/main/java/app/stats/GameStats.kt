package app.stats

/** Made once by the main process and kept in AppContainer. */
class GameStats
