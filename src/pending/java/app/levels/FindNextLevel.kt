package app.levels

import com.melvotor.s5differences.Data.LevelsData
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class FindNextLevel(
    private val holder: LevelsManager,
    private val loopFlag: Ref.BooleanRef
) {
    /**
     * Picks the first incomplete, unskipped level. Otherwise it picks a completed one and sets
     * loopFlag. Otherwise it picks any level. With no rows it retries every 500 ms without end.
     */
    suspend fun run() {
        while (holder.currentLevels == null) {
            holder.currentLevel =
                holder.realm!!.where(LevelProgress::class.java).equalTo("complete", false)
                    .equalTo("skip", false).f().findFirst();
            if (holder.currentLevel == null) {
                loopFlag.element = true;
                holder.currentLevel =
                    holder.realm!!.where(LevelProgress::class.java).equalTo("complete", true)
                        .equalTo("skip", false).f().findFirst();
            } else loopFlag.element = false;
            if (holder.currentLevel == null)
                holder.currentLevel =
                    holder.realm!!.where(LevelProgress::class.java).findFirst();
            holder.currentLevel?.let { next ->
                holder.currentLevels = LevelsData(
                    next.levelId,
                    next.differenceCount,
                    next.jpg_url,
                    next.png_url,
                    next.complete
                );
            }
            if (holder.currentLevels == null) {
                delay(500);
                CrashReporter.getInstance().log("find next level is Loop");
            }
        }
    }
}
