/*
 * Checks whether a moment lies in a time window on one day: each bound's hour and minute are moved
 * onto that day with zero seconds, then the moment is compared against both.
 */
package time

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {
    /**
     * Whether [now] (epoch millis) lies from [timeFrom] up to [timeTo] ("HH:mm", seconds may
     * follow) on the day of [day]. No day or a time that does not parse gives false.
     */
    fun isWithinHours(day: Calendar?, timeFrom: String?, timeTo: String?, now: Long): Boolean {
        if (day == null || timeFrom == null || timeTo == null) return false
        val from = atTime(day, timeFrom) ?: return false
        val to = atTime(day, timeTo) ?: return false
        // Inclusive: for 09:00 to 17:00, 17:00:00.000 passes and 17:00:00.001 fails; a window past
        // midnight, such as 22:00 to 02:00, is an empty range and gives false.
        return now in from..to
    }

    private fun atTime(day: Calendar, time: String): Long? {
        val parsed = Calendar.getInstance()
        try {
            parsed.time = SimpleDateFormat("HH:mm", Locale.getDefault()).parse(time)!!
        } catch (e: ParseException) {
            return null
        }
        // Cloned so the caller's Calendar stays unchanged; its date and time zone carry over.
        val result = day.clone() as Calendar
        result.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY))
        result.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE))
        result.set(Calendar.SECOND, 0)
        result.set(Calendar.MILLISECOND, 0)
        return result.timeInMillis
    }
}
