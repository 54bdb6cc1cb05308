package com.melvotor.s5differences

import app.core.BaseApplication

/** The application named in the manifest; BaseApplication does the start-up. */
class GameApplication : BaseApplication()
