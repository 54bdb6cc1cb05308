// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): event parameter names.
package com.appsflyer

object AFInAppEventParameterName {
    const val LEVEL = "af_level"
}
