/*
 * Pauses the music after one second unless skipDelay is set, then clears musicJob; cancelling the
 * job during the wait prevents the pause.
 */
package app.levels

import android.media.MediaPlayer
import kotlinx.coroutines.delay

class PauseMusicAfterDelay(
    private val skipDelay: Boolean,
    private val player: MediaPlayer,
    private val manager: SoundManager
) {
    suspend fun run() {
        if (!skipDelay) delay(1000)
        player.pause()
        manager.musicJob = null
    }
}
