/*
 * Realm record of one level's images, difference count, and complete and skip flags, which
 * FindNextLevel queries by name.
 */
package app.levels

import io.realm.RealmObject
import io.realm.RealmList

open class LevelProgress(
    var levelId: Int = 0,
    var differenceCount: Int = 0,
    var jpg_url: String = "",
    var png_url: String = "",
    var complete: Boolean = false,
    var skip: Boolean = false,
    var previewUrl: String? = null
) : RealmObject() {
    var group: RealmList<String>? = null
}
