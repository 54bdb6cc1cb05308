/*
 * Puts a countdown value, derived from a millisecond count, into the playing screen's timer text.
 */
package app.async

import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import kotlinx.coroutines.CoroutineScope

class CountdownTextCoroutine(private val activity: PlayingActivity2, private val startTime: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = activity.binding
        // Whole seconds rounded down, plus one: 2500 ms gives "3", 999 ms gives "1" and 0 gives
        // "1".
        val seconds = (startTime / 1000 + 1L).toString()
        binding.timerText.text = seconds
    }
}
