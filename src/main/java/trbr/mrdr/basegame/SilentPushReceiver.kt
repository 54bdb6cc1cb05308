/*
 * Receives broadcasts and ignores them; onReceive returns without reading the context or the
 * intent.
 */
package trbr.mrdr.basegame

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SilentPushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Intentionally empty.
    }
}
