/*
 * Plays the click sound and the looping background music. load must run first: it fills soundPool
 * and soundId and starts an async prepare whose listener sets musicReady and calls playMusic.
 * pauseMusic hands pausing to a delayed coroutine kept in musicJob, and playMusic cancels that job
 * before starting the player, so a play request during the delay keeps the music going. Errors
 * from the media calls are swallowed.
 */
package app.levels

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import app.container.AppContainer
import free.puzzle.game.spot.the.difference.R
import app.core.ActivityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SoundManager {
    var soundPool: SoundPool? = null
    var musicPlayer: MediaPlayer? = null
    var musicReady = false
    var musicJob: Job? = null
    val queue = mutableListOf<suspend () -> Unit>()
    /**
     * -1 until load succeeds; playLastSound skips playing while it is negative.
     */
    var soundId: Int = -1
    var paused: Boolean = false

    /** Loads the click sound (the one playLastSound plays) and prepares the looping music. */
    fun load(context: Context) {
        soundPool = SoundPool.Builder().setMaxStreams(2).build()
        soundId = soundPool!!.load(context, R.raw.click, 1)
        try {
            val player = MediaPlayer()
            // use closes the resource descriptor once setDataSource has read it.
            context.resources.openRawResourceFd(R.raw.music).use { player.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            player.isLooping = true
            player.setOnPreparedListener(MusicPreparedListener(this))
            musicPlayer = player
            // musicReady stays false until MusicPreparedListener runs, so earlier playMusic calls
            // start nothing.
            player.prepareAsync()
        } catch (ignored: Exception) {
        }
    }

    fun pauseMusic(fast: Boolean) {
        try {
            musicPlayer ?: return
            // A stopped player needs no pause, so no job is launched.
            if (musicPlayer?.isPlaying!!.not()) return
            val player = musicPlayer
            musicJob = CoroutineScope(Dispatchers.IO).launch {
                PauseMusicAfterDelay(fast, player!!, this@SoundManager).run()
            }
        } catch (ignored: Exception) {
        }
    }

    fun playSound(soundId: Int) {
        if (!AppContainer.prefs().getBooleanPref("isSound", true)) return
        try {
            val audioManager = AppContainer.appContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
            // Click volume follows the music stream: at 5 of 15 both channels play at about 0.33.
            val volume = actualVolume / maxVolume
            soundPool!!.play(soundId, volume, volume, 0, 0, 1F)
        } catch (ignored: Exception) {
        }
    }

    fun playMusic() {
        if (!AppContainer.prefs().getBooleanPref("isMusic", true)) return
        // No music plays unless an activity is in front.
        if (ActivityTracker.activities.size <= 0) return
        try {
            musicJob?.cancel()
            musicPlayer?.let { p ->
                if (p.isPlaying.not() && musicReady) p.start()
            }
        } catch (ignored: Exception) {
        }
    }

    fun playLastSound() {
        if (soundId >= 0) playSound(soundId)
    }

}
