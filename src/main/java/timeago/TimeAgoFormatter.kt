/*
 * Phrases a date relative to the clock at call time, never finer than minutes.
 */
package timeago

import android.text.format.DateUtils
import java.util.Date

/**
 * Relative time for lists, such as "5 minutes ago" or "yesterday".
 */
class TimeAgoFormatter {
    fun format(date: Date): CharSequence =
        DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
}
