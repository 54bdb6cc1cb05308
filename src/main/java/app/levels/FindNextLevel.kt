/*
 * Picks the next level from stored LevelProgress rows, storing the row in holder.currentProgress
 * and its data in holder.currentLevel; loopFlag tells the caller whether a completed level was
 * chosen.
 */
package app.levels

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melvotor.s5differences.Data.LevelsData
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class FindNextLevel(
    private val holder: LevelsManager,
    private val loopFlag: Ref.BooleanRef
) {
    suspend fun run() {
        while (holder.currentLevel == null) {
            holder.currentProgress =
                holder.realm!!.where(LevelProgress::class.java).equalTo("complete", false)
                    .equalTo("skip", false).sort("differenceCount").findFirst();
            if (holder.currentProgress == null) {
                // Every unskipped level is complete, so a completed one is replayed; with complete
                // rows of 5 and 7 differences, 5 is picked.
                loopFlag.element = true;
                holder.currentProgress =
                    holder.realm!!.where(LevelProgress::class.java).equalTo("complete", true)
                        .equalTo("skip", false).sort("differenceCount").findFirst();
            } else loopFlag.element = false;
            // Last resort takes any row, skipped ones included, and loopFlag stays as set above.
            if (holder.currentProgress == null)
                holder.currentProgress =
                    holder.realm!!.where(LevelProgress::class.java).findFirst();
            holder.currentProgress?.let { next ->
                holder.currentLevel = LevelsData(
                    next.levelId,
                    next.differenceCount,
                    next.jpg_url,
                    next.png_url,
                    next.complete
                );
            }
            // Only an empty table gets here; the loop retries every 500 ms until a row appears.
            if (holder.currentLevel == null) {
                delay(500);
                FirebaseCrashlytics.getInstance().log("find next level is Loop");
            }
        }
    }
}
