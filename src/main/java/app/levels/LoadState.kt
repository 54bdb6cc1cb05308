package app.levels

/** Where the game manager's level-data load stands (DialogHost.loadState). */
enum class LoadState { None, Loaded, Hard, Default }
