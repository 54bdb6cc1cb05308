/*
 * Picks the level to play from the stored LevelProgress records and publishes it on the shared
 * LevelsManager as currentProgress and currentLevel, setting ended to show whether an unfinished
 * level was found. The search prefers the incomplete record with the lowest differenceCount, then
 * the lowest complete one, then any record. The loop only exits once currentLevel is set, so with
 * no records it keeps suspending, 500 ms per pass. It needs holder.realm to be non-null.
 */
package app.levels

import com.melvotor.s5differences.Data.LevelsData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.RealmQuery
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class NextLevelSearch(
    private val holder: LevelsManager,
    private val ended: Ref.BooleanRef
) {

    suspend fun run() {
        while (this.holder.currentLevel == null) {
            val query: RealmQuery<LevelProgress> = this.holder.realm!!.where(LevelProgress::class.java)
            query.equalTo("complete", false)
            // Incomplete records whose group list is empty are skipped here.
            query.rawPredicate("group.@count > 0")
            query.sort("differenceCount")
            this.holder.currentProgress = query.findFirst()
            if (this.holder.currentProgress == null) {
                // No playable unfinished level remains, so a completed one is replayed.
                this.ended.element = true
                val query2: RealmQuery<LevelProgress> = this.holder.realm!!.where(LevelProgress::class.java)
                query2.equalTo("complete", true)
                query2.sort("differenceCount")
                this.holder.currentProgress = query2.findFirst()
            } else {
                this.ended.element = false
            }

            // init data
            // ----------------------
            if (this.holder.currentProgress == null) {
                // Last resort: the first record with no filter or sort, such as an incomplete
                // record with an empty group; ended stays true.
                this.holder.currentProgress = this.holder.realm!!.where(LevelProgress::class.java).findFirst()
            }
            if (this.holder.currentProgress != null) {
                this.holder.currentLevel = LevelsData(
                    this.holder.currentProgress!!.levelId,
                    this.holder.currentProgress!!.differenceCount,
                    this.holder.currentProgress!!.jpg_url,
                    this.holder.currentProgress!!.png_url,
                    this.holder.currentProgress!!.complete,
                    this.holder.currentProgress!!.previewUrl ?: ""
                )
                this.holder.currentLevel!!.parseSpots(
                    this.holder.currentProgress!!.group?.toList()
                )
            }
            // ----------------------

            // warn logging, only when multi-loop happened
            // ----------------------
            if (this.holder.currentLevel == null) {
                // The pause keeps an empty store from spinning the loop.
                delay(500L)
                FirebaseCrashlytics.getInstance().log("find next level is Loop")
            }
            // ----------------------
        }
    }
}
