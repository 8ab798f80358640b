package utils;

/**
 * {@link dates.DateFormatUtils} under the name CalendarViewModel uses.
 */
public class DateFormatUtils extends dates.DateFormatUtils {
}
