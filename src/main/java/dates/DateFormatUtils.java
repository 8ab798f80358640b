/*
 * Turns dates and times into the text of forms and lists and back, and words the time remaining
 * before a deadline. Every format is a new SimpleDateFormat from dateFormat, and the other factory
 * methods only call it. Field text is made by formatDate and formatTime and read back by parseDate
 * and parseTime, which share parse; API dates are read by parseDate(String).
 */
package dates;

import android.content.Context;
import android.text.format.DateFormat;

import com.chainelsbv.ixretec.diskuss.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting for forms and lists. Dates are entered and shown as "dd-MM-yyyy",
 * times as "HH:mm"; the API sends dates as "yyyy-MM-dd". All formats use the default locale and
 * time zone.
 */
public class DateFormatUtils {
    private static final String DATE_PATTERN = "dd-MM-yyyy";
    private static final String TIME_PATTERN = "HH:mm";
    private static final String API_DATE_PATTERN = "yyyy-MM-dd";

    /**
     * A new instance on each call, because a SimpleDateFormat keeps state while it parses and
     * formats and must not be shared between threads.
     */
    public static SimpleDateFormat dateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static SimpleDateFormat createFormat(String pattern) {
        return dateFormat(pattern);
    }

    public static SimpleDateFormat getDateFormat(String pattern) {
        return dateFormat(pattern);
    }

    public static SimpleDateFormat getFormatter(String pattern) {
        return dateFormat(pattern);
    }

    public static SimpleDateFormat forPattern(String pattern) {
        return dateFormat(pattern);
    }

    /**
     * A format with the locale's best pattern for the fields of skeleton, e.g. "HH:mm dd MMM yyyy"
     * gives "dd MMM yyyy HH:mm" in Dutch.
     */
    public static SimpleDateFormat getBestDateTimeFormat(String skeleton) {
        return dateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton));
    }

    /**
     * The text of a date field, for a month counted from 0 as pickers and Calendar give it.
     */
    public static String formatDate(int year, int month, int dayOfMonth) {
        // The month goes to Calendar unchanged, so month 11 is written as "12".
        return dateFormat(DATE_PATTERN).format(createDate(year, month, dayOfMonth));
    }

    public static String formatTime(int hourOfDay, int minute) {
        // Seconds and the date keep their current values; only hour and minute reach the text.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        return dateFormat(TIME_PATTERN).format(calendar.getTime());
    }

    /**
     * Midnight at the start of the day, month counted from 0.
     */
    public static Date createDate(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time of day and milliseconds that getInstance carries, so two
        // calls for the same day give equal Dates.
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return calendar.getTime();
    }

    /**
     * Parses the text of a date field. Empty or unreadable text gives null when nullable is set,
     * otherwise the current date and time.
     */
    public static Calendar parseDate(String text, boolean nullable) {
        return parse(DATE_PATTERN, text, nullable);
    }

    /**
     * Parses the text of a time field; only hour and minute are meaningful. Empty or unreadable
     * text gives null when nullable is set, otherwise the current time.
     */
    public static Calendar parseTime(String text, boolean nullable) {
        return parse(TIME_PATTERN, text, nullable);
    }

    /**
     * Parses an API date ("yyyy-MM-dd"); null when it does not parse.
     */
    public static Date parseDate(String apiDate) {
        try {
            return dateFormat(API_DATE_PATTERN).parse(apiDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The time from now until deadline in its largest whole unit: days, hours or minutes ("0
     * minutes" once it has passed).
     */
    public static String timeLeft(Date now, Date deadline, Context context) {
        // Whole minutes, rounded down: 119 seconds gives 1. A deadline in the past gives a
        // negative difference, which is held at 0.
        long minutes = Math.max(0, (deadline.getTime() - now.getTime()) / 60000);
        int count;
        int plural;
        // The largest unit wins and rounds down: 1500 minutes gives 1 day, 90 minutes gives 1
        // hour, 59 minutes stays 59 minutes.
        if (minutes >= 24 * 60) {
            count = (int) (minutes / (24 * 60));
            plural = R.plurals.time_left_days;
        } else if (minutes >= 60) {
            count = (int) (minutes / 60);
            plural = R.plurals.time_left_hours;
        } else {
            count = (int) minutes;
            plural = R.plurals.time_left_minutes;
        }
        // count picks the plural form and is also the number written into the text.
        return context.getResources().getQuantityString(plural, count, count);
    }

    private static Calendar parse(String pattern, String text, boolean nullable) {
        // Starts at the current moment, which is what a failed parse returns when nullable is
        // false.
        Calendar calendar = Calendar.getInstance();
        try {
            // A successful parse replaces the whole moment; empty text fails to parse and takes
            // the catch branch.
            calendar.setTime(dateFormat(pattern).parse(text));
        } catch (ParseException e) {
            return nullable ? null : calendar;
        }
        return calendar;
    }
}
