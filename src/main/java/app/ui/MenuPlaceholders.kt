// Placeholder declarations written by branch `start` so that the shared globals (DialogHost, AppContainer)
// compile before the owner joins the real classes. Owner: `menu`. Delete this file when AppUtils is joined.
package app.ui

import app.time.YearDay
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object AppUtils {
    fun getYearAndDay(timestamp: Long): YearDay {
        val cal = GregorianCalendar()
        cal.time = Date(timestamp)
        return YearDay(cal[Calendar.YEAR], cal[Calendar.DAY_OF_YEAR])
    }
}
