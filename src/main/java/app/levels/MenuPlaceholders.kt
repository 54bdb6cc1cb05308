// Placeholder declarations written by branch `start` so that the shared globals (DialogHost, AppContainer)
// compile before the owner joins the real classes. Owner: `menu`. Delete this file when SoundManager is joined.
package app.levels

class SoundManager {
    fun playMusic() {}
    fun pauseMusic(fast: Boolean) {}
}
