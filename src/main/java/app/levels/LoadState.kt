package app.levels

/** Where the game manager's level-data load stands (GameManager.loadState). */
enum class LoadState { None, Loaded, Hard, Default }
