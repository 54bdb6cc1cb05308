package app.base

import android.app.Application

/** The application base under BaseApplication. */
abstract class ActivityState : Application()
