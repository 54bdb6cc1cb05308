/*
 * Once prepareAsync finishes, marks the music ready and starts it, since playMusic skips a player
 * not yet ready.
 */
package app.levels

import android.media.MediaPlayer
import app.logging.AppLog

class MusicPreparedListener(
    private val manager: SoundManager
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(p: MediaPlayer) {
        manager.musicReady = true
        AppLog.debug("Music ready")
        manager.playMusic()
    }
}
