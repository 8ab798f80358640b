/*
 * Combines a date string and a time string into one Calendar, reading the day from the first and
 * the hour and minute from the second.
 */
package com.ixretec.ixretec.ui.booking.dialog

import dates.DateFormatUtils
import java.util.Calendar

object DateTimeCombiner : (String, String) -> Calendar {

    /**
     * Starts from the current time, so seconds, milliseconds and time zone come from now. A parsed
     * time of 14:30 read at 09:12:45 gives 14:30:45 on the parsed date.
     */
    override fun invoke(date: String, time: String): Calendar {
        val dateCalendar = DateFormatUtils.parseDate(date, false)
        val timeCalendar = DateFormatUtils.parseTime(time, false)
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = dateCalendar[Calendar.YEAR]
        calendar[Calendar.MONTH] = dateCalendar[Calendar.MONTH]
        calendar[Calendar.DAY_OF_MONTH] = dateCalendar[Calendar.DAY_OF_MONTH]
        calendar[Calendar.HOUR_OF_DAY] = timeCalendar[Calendar.HOUR_OF_DAY]
        calendar[Calendar.MINUTE] = timeCalendar[Calendar.MINUTE]
        return calendar
    }
}
