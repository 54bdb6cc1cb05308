// Stand-in for Google Play In-App Review (com.google.android.play:review): the token of one review flow,
// which the Play Store would hand out; here it only names the app it was asked for.
package com.google.android.play.core.review

class ReviewInfo(val packageName: String)
