/*
 * Hooks each activity into ActivityHooks as the activity is created.
 */
package androidx.lifecycle

import android.app.Activity
import android.os.Bundle
import p3.ActivityHooks

class q_2 : g_2() {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        val counter = n0_2.c
        ActivityHooks.attach(activity)
    }
}
