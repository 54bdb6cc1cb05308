package app.game

import android.app.Application

/** The game's data owner, made once by the main process. */
class GameRepository(val application: Application)
