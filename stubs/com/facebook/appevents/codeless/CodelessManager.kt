// Stand-in for Facebook SDK codeless events (CodelessManager, ViewIndexingTrigger): the shake
// check of a codeless session. No codeless session exists here, so the check records the app id.
package com.facebook.appevents.codeless

import com.facebook.internal.FetchedAppSettings

object CodelessManager {
    val checkedAppIds = ArrayList<String?>()

    @JvmStatic
    fun b(settings: FetchedAppSettings?, appId: String?) {
        checkedAppIds.add(appId)
    }
}

class ViewIndexingTrigger {
    interface OnShakeListener {
        fun onShake()
    }
}
