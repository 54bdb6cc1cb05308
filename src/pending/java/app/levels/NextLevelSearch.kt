package app.levels

import com.melvotor.s5differences.Data.LevelsData
import io.realm.RealmQuery
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class NextLevelSearch(
    private val holder: LevelsManager,
    private val ended: Ref.BooleanRef
) {

    suspend fun run() {
        // Each pass prefers the first incomplete level that has spots. Failing that it takes a
        // complete level and sets ended, and failing that any level at all.
        while (this.holder.currentLevels == null) {
            val query: RealmQuery<LevelProgress?> = this.holder.realm!!.o()
            query.c("complete", false)
            query.rawPredicate("spots.@count > 0")
            query.f()
            this.holder.currentLevel = query.d()
            if (this.holder.currentLevel == null) {
                this.ended.element = true
                val query2: RealmQuery<LevelProgress?> = this.holder.realm!!.o()
                query2.c("complete", true)
                query2.f()
                this.holder.currentLevel = query2.d()
            } else {
                this.ended.element = false
            }

            // init data
            // ----------------------
            if (this.holder.currentLevel == null) {
                // Last fallback: the first row of an unfiltered query.
                this.holder.currentLevel = this.holder.realm!!.o().d()
            }
            if (this.holder.currentLevel != null) {
                this.holder.currentLevels = LevelsData(
                    this.holder.currentLevel!!.levelId,
                    this.holder.currentLevel!!.difficultyCount,
                    this.holder.currentLevel!!.jpgUrl,
                    this.holder.currentLevel!!.pngUrl,
                    this.holder.currentLevel!!.isComplete,
                    this.holder.currentLevel!!.previewUrl ?: ""
                )
                this.holder.currentLevels!!.parseSpots(
                    this.holder.currentLevel!!.group?.toList()
                )
            }
            // ----------------------

            // warn logging, only when multi-loop happened
            // ----------------------
            if (this.holder.currentLevels == null) {
                // With no level stored this retries forever, so the pause keeps it from spinning.
                delay(500L)
                g4.d_2.a().b("find next level is Loop")
            }
            // ----------------------
        }
    }
}
