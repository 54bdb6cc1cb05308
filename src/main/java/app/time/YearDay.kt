package app.time

/** A calendar day: the year and the day of that year. */
data class YearDay(val year: Int, val day: Int)
