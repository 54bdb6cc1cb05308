package app.levels

/** Receives the result of the rating dialog ([RatingDialog.resultListener]). */
interface RatingListener
