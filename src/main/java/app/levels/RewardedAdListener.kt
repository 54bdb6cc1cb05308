package app.levels

import app.core.ChangeListener
import app.core.EventName

/** Registered by the game manager on ADD_REWARDED: a watched rewarded ad gives one hint. */
class RewardedAdListener(private val host: GameManager, private val kind: Int) : ChangeListener {
    override fun update(eventName: EventName) {
        if (kind == 0 && eventName == EventName.ADD_REWARDED) {
            host.setHintCount(host.hintCount() + 1)
        }
    }
}
