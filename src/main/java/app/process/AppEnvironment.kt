package app.process

import android.app.Application

/** The application's environment, made once by the main process. */
class AppEnvironment(val application: Application)
