package app.supervisor

import android.app.Application

/** Made once by the main process and kept in AppContainer. */
class ApplicationMonitor(val application: Application)
