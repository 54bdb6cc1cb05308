package app.levels

/**
 * The game's server config (config-android.json), as parsed; the app reads none of its fields.
 */
class GameServerConfig
