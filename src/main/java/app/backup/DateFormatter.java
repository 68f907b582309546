/*
 * Turns epoch-millisecond timestamps into display strings, choosing a shorter form when the year
 * matches the current year. The range methods resolve null bounds first. An explicit
 * SimpleDateFormat then overrides every rule. Otherwise, year comparisons choose between day-month
 * and full-date forms. The concrete formatters choose a CalendarUtils format by SDK level, so the
 * output depends on the default locale and on the calendars CalendarUtils supplies.
 */
package app.backup;

import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

public class DateFormatter {

    private DateFormatter(){} // utility class

    /**
     * Passes no pattern, so the year-based rules in the three-argument overload decide the form.
     */
    public static Pair<String, String> formatRange(@Nullable Long start, @Nullable Long end) {
        return formatRange(start, end, null);
    }

    /**
     * The pair's first element formats start and its second formats end. A null bound gives a null
     * element, and the other bound is formatted alone through formatDate. Example with no pattern:
     * both dates in the current year give two day-month strings; both in one earlier year give
     * day-month then full date; different years give two full dates.
     */
    public static Pair<String, String> formatRange(
            @Nullable Long start,
            @Nullable Long end,
            @Nullable SimpleDateFormat patternFormat) {
        if (start == null && end == null) {
            return Pair.create(null, null);
        } else if (start == null) {
            return Pair.create(null, formatDate(end, patternFormat));
        } else if (end == null) {
            return Pair.create(formatDate(start, patternFormat), null);
        } else {
            Calendar current = CalendarUtils.getCurrentCalendar();
            Calendar startCalendar = CalendarUtils.getCalendar();
            startCalendar.setTimeInMillis(start);
            Calendar endCalendar = CalendarUtils.getCalendar();
            endCalendar.setTimeInMillis(end);

            // A supplied pattern wins over every year rule, so both ends use the same pattern even
            // when they fall in different years.
            if (patternFormat != null) {
                Date startDate = new Date(start);
                Date endDate = new Date(end);
                return Pair.create(patternFormat.format(startDate), patternFormat.format(endDate));
            } else if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
                if (startCalendar.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
                    return Pair.create(
                            formatDayMonth(start, Locale.getDefault()), // if same year as current
                            formatDayMonth(end, Locale.getDefault()));
                } else {
                    return Pair.create(
                            formatDayMonth(start, Locale.getDefault()), // only the end shows the year
                            formatFullDate(end, Locale.getDefault()));
                }
            } else {
                // Different years need the year on both ends to be unambiguous.
                return Pair.create(
                        formatFullDate(start, Locale.getDefault()),
                        formatFullDate(end, Locale.getDefault()));
            }
        }
    }

    public static String formatDate(long timestamp) {
        return formatDate(timestamp, null);
    }

    /**
     * Unlike formatRange, this checks a single timestamp against the current year: the same year
     * gives day-month, any other year gives the full date.
     */
    public static String formatDate(long timestamp, @Nullable SimpleDateFormat patternFormat) {
        Calendar current = CalendarUtils.getCurrentCalendar();
        Calendar calendar = CalendarUtils.getCalendar();
        calendar.setTimeInMillis(timestamp);

        if (patternFormat != null) {
            Date date = new Date(timestamp);
            return patternFormat.format(date);
        }

        // Both calendars come from CalendarUtils, so the current year and the timestamp's year are
        // read the same way.
        if (current.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            return formatDayMonth(timestamp);
        } else {
            return formatFullDate(timestamp);
        }
    }

    // Day + month
    public static String formatDayMonth(long timestamp) {
        return formatDayMonth(timestamp, Locale.getDefault());
    }

    public static String formatDayMonth(long timestamp, Locale locale) {
        // API level 24 (N) and above use one CalendarUtils format and older releases use a legacy
        // one; both receive the same locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarUtils.getDayMonthFormat(locale).format(new Date(timestamp));
        } else {
            return CalendarUtils.getDayMonthFormatLegacy(locale).format(new Date(timestamp));
        }
    }

    public static String formatTime(long timestamp) {
        return formatTime(timestamp, Locale.getDefault());
    }

    public static String formatTime(long timestamp, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarUtils.getTimeFormat(locale).format(new Date(timestamp));
        } else {
            // Legacy path uses the locale's short time format in the CalendarUtils time zone.
            DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
            // The zone is copied from a CalendarUtils calendar, so this path formats in the same
            // zone the year checks use.
            format.setTimeZone(CalendarUtils.getCalendar().getTimeZone());
            return format.format(new Date(timestamp));
        }
    }

    /**
     * Display date as month and year, shifted back by the default time zone offset
     *
     * @return Formatted date representation
     */
    public static String formatDateTime(Context context, long date) {
        // Shows the year and omits the day of month, so only month and year remain.
        int flags = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY;
        TimeZone tz = TimeZone.getDefault();
        // getOffset includes any daylight saving shift in force at that instant. Example: in a
        // zone at UTC+2 the offset is 7,200,000 ms, and that is subtracted before formatting.
        long offsetMs = (long)tz.getOffset(date);
        return DateUtils.formatDateTime(context, date - offsetMs, flags);
    }

    // Locale aware day + month + year
    public static String formatFullDate(long timestamp) {
        return formatFullDate(timestamp, Locale.getDefault());
    }

    public static String formatFullDate(long timestamp, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarUtils.getFullDateFormat(locale).format(new Date(timestamp));
        } else {
            return CalendarUtils.getFullDateFormatLegacy(locale).format(new Date(timestamp));
        }
    }

    public static String formatYearMonth(long timestamp) {
        return formatYearMonth(timestamp, Locale.getDefault());
    }

    public static String formatYearMonth(long timestamp, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarUtils.getYearMonthFormat(locale).format(new Date(timestamp));
        } else {
            // Releases before N use CalendarUtils.getLegacyFormat for this form.
            return CalendarUtils.getLegacyFormat(locale).format(new Date(timestamp));
        }
    }

}
