// Stand-in for Google Play In-App Review (com.google.android.play:review): the review manager.
// There is no Play Store here: a launched flow is kept in `launched`, so a run can show that it happened,
// and its task completes at once, as the real flow does when the user closes it.
package com.google.android.play.core.review

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ReviewManager {
    val launched = mutableListOf<ReviewInfo?>()

    /** Launches the review flow of [info] over [activity]. */
    fun launchReviewFlow(activity: Activity, info: ReviewInfo?): Task<Void?> {
        launched.add(info)
        return Tasks.forResult(null)
    }
}
