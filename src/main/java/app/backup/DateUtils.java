/*
 * Static helpers that turn epoch milliseconds into calendar days, times of day and display strings
 * in the default time zone. Methods such as endOfDayMillis and startOfDayMillis format a timestamp
 * to its yyyy-MM-dd day, append a clock time and parse the text back, so results follow local
 * midnight rather than UTC. A parse failure is caught and replaced by a fallback that differs from
 * method to method. formatDurationLabel uses one static Calendar, and several formatters keep a
 * static SimpleDateFormat that is reused across calls; isLifelong builds on formatDurationLabel,
 * and isNightTime builds on isTimeInRange.
 */
package app.backup;

import android.content.Context;

import com.melvetro.sbookkeeping.R;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Only formatDurationLabel uses this; each setTime there overwrites it, so a value read from
     * it holds only until the next setTime.
     */
    private static Calendar calendar = Calendar.getInstance();

    /**
     * Renders the instant as local yyyy-MM-dd HH:mm:ss on a 24-hour clock, with milliseconds
     * dropped.
     */
    public static String formatFullDateTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        return format.format(instance.getTime());
    }

    /**
     * Moves a timestamp to 23:59:59.000 of its own local day, exactly one second before the next
     * local midnight, by formatting the day and parsing it back with that time appended. If
     * parsing fails, the input is returned unchanged.
     */
    public static long endOfDayMillis(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            String day = format.format(new Date(millis));
            Date parentDate = fullFormat.parse(day + " 23:59:59");
            return parentDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Works like endOfDayMillis, but 0 is treated as unset and returned as is, and any exception,
     * not only ParseException, falls back to the input.
     */
    public static long endOfDayMillisOrZero(long millis) {
        if (millis == 0) {
            return millis;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            String day = format.format(new Date(millis));
            Date parentDate = fullFormat.parse(day + " 23:59:59");
            return parentDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Adds value units of the given Calendar field, then formats the result to whole seconds and
     * rebuilds it as a java.sql.Timestamp, which drops the milliseconds. Calendar.add clamps the
     * day, so one MONTH added to January 31 gives the last day of February.
     */
    public static Date addToDate(Date date, int value, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, value);
        return Timestamp.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime()));
    }

    /**
     * Month arithmetic through addToDate, so milliseconds are lost and a day past the target
     * month's end is clamped: the 31st plus one month in a 30-day month gives the 30th.
     */
    public static long addMonths(long startTime, int addMonths) {
        Date date = new Date();
        date.setTime(startTime);
        Date nextMonthDay = addToDate(date, addMonths, Calendar.MONTH);
        return nextMonthDay.getTime();
    }

    /**
     * Adds calendar days rather than 24-hour blocks, so the clock time stays the same across a
     * daylight-saving change; addToDate drops the milliseconds.
     */
    public static long addDays(long startTime, int addDays) {
        Date date = new Date();
        date.setTime(startTime);
        Date newDay = addToDate(date, addDays, Calendar.DATE);
        return newDay.getTime();
    }

    /**
     * Shifts by addDays calendar days (backwards for negative values) and then snaps to 02:00:00
     * on that local day. A start at 18:30 with addDays 1 gives 02:00 the next day, only seven and
     * a half hours later. If parsing fails, the unshifted startTime is returned.
     */
    public static long addDaysToTwoAm(long startTime, int addDays) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            String day = format.format(new Date(addDays(startTime, addDays)));
            Date parentDate = fullFormat.parse(day + " 02:00:00");
            return parentDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return startTime;
        }
    }

    /**
     * Places the clock-time string on the local day of millis. The H:m:s pattern accepts both
     * 9:5:0 and 09:05:00, but a value without seconds such as 9:05 fails to parse and the method
     * returns 0.
     */
    public static long timeOfDayMillis(long millis, String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd H:m:s", Locale.CHINA);
        try {
            String day = format.format(new Date(millis));
            Date parentDate = fullFormat.parse(day + " " + time);
            return parentDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Calendar.add rolls minute overflow into hours and days; unlike addDays, this keeps the
     * milliseconds.
     */
    public static long addMinutes(long timeMillis, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTimeInMillis();
    }

    /**
     * Counts whole 24-hour spans with integer division, which truncates toward zero: 36 hours
     * gives 1 and -36 hours gives -1. Calendar days are ignored, so 23:00 to 01:00 the next day
     * gives 0.
     */
    public static long daysBetween(long from, long to) {
        long second = 1000;
        return (to - from) / second / 60 / 60 / 24;
    }

    /**
     * Builds a label for the span from dueTime to completionTime from year, month and day counts
     * plus the app's unit strings. It returns the overdue string when completion comes first and
     * the lifelong string when the span passes 60 years. The month and day differences are worked
     * out by hand with a borrow step and a carry step.
     */
    public static String formatDurationLabel(Context context, long dueTime, long completionTime) {
        Date dueDate = new Date(dueTime);
        Date completionDate = new Date(completionTime);
        calendar.setTime(dueDate);
        int dueYear = calendar.get(Calendar.YEAR);
        int dueMonth = calendar.get(Calendar.MONTH);
        int dueDay = calendar.get(Calendar.DAY_OF_MONTH);
        int dueDayCount = calendar.getActualMaximum(Calendar.DATE);
        calendar.setTime(completionDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Counting includes both end days: with the due day on the 10th and completion on the 20th
        // of the same month, day becomes 21 and the label reads 11 days.
        day = day + 1;
        int dayCount = calendar.getActualMaximum(Calendar.DATE);

        //返回失效期限
        StringBuilder sb = new StringBuilder();
        // Only a strictly earlier completion counts as overdue; equal instants go on and produce 1
        // day.
        if (completionDate.compareTo(dueDate) < 0) {
            return sb.append(context.getString(R.string.overdue)).toString();
        }
        // When the completion day (already plus one) is below the due day, a month is borrowed:
        // the due month's length is added to the days and one month is taken off. For due January
        // 10 and completion March 5, day is 6, addDay is 31, month becomes 1 and day becomes 6 +
        // 31 - 10 = 27.
        int addDay = day - dueDay < 0 ? dueDayCount : 0;
        int addMonth = addDay > 0 ? -1 : 0;
        year = year - dueYear;
        month = month + addMonth - dueMonth + 12 * year;
        day = day + addDay - dueDay;
        // A day count equal to the completion month's length is carried into a whole month. For
        // due January 1 and completion January 31, day is 31, equal to January's 31 days, so the
        // label is 1 month.
        if (day == dayCount) {
            month = month + 1;
            day = 0;
        }
        // Total months are split into years only after the carry, so 14 months become 1 year and 2
        // months.
        year = month / 12;
        month = month % 12;
        // More than 60 whole years counts as lifelong; isLifelong compares against this exact
        // string.
        if (year > 60) {
            return context.getString(R.string.lifelong);
        } else {
            if (year > 0) {
                sb.append(year + context.getString(R.string.years));
            }
            if (month > 0) {
                sb.append(month + context.getString(R.string.months));
            }
            // Days are left out once at least a year is shown, so 1 year, 2 months and 5 days
            // prints only the year and month parts.
            if (day > 0 && year <= 0) {
                sb.append(day + context.getString(R.string.days));
            }
        }
        return sb.toString();
    }

    /**
     * Converts Calendar's Sunday-first numbering (Sunday 1 to Saturday 7) to Monday 1 through
     * Sunday 7: subtracting one makes Monday 1 and Sunday 0, and 0 is then mapped to 7.
     */
    public static int getIsoWeekday(long millis) {
        Calendar required = Calendar.getInstance();
        required.setTimeInMillis(millis);
        int dayOfWeek = required.get(Calendar.DAY_OF_WEEK);
        --dayOfWeek;
        if (dayOfWeek == 0) {
            return 7;
        } else {
            return dayOfWeek;
        }
    }

    /**
     * Indexes week_string_array with Sunday at 0 through Saturday at 6, so the resource needs
     * seven names, starting from Sunday.
     */
    public static String getWeekdayName(Context context, long millis) {
        String cnDayOfWeek[] = context.getResources().getStringArray(R.array.week_string_array);
        Calendar required = Calendar.getInstance();
        required.setTimeInMillis(millis);
        int dayOfWeek = required.get(Calendar.DAY_OF_WEEK);
        --dayOfWeek;

        return cnDayOfWeek[dayOfWeek];
    }

    /**
     * Local midnight at the start of today, found by the same format-and-parse round trip; any
     * failure returns 0.
     */
    public static long todayStartMillis() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String day = format.format(new Date(new Date().getTime()));
            Date parentDate = fullFormat.parse(day + " 00:00:00");
            return parentDate.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Local 00:00:00 of the day that contains millis; 0 is returned as is, as unset, and a failure
     * returns the input.
     */
    public static long startOfDayMillis(long millis) {
        if (millis == 0) {
            return millis;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            String day = format.format(new Date(millis));
            Date parentDate = fullFormat.parse(day + " 00:00:00");
            return parentDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * @param beginTime HH:mm:ss
     * @param endTime   HH:mm:ss
     */
    public static boolean isTimeInRange(String beginTime, String endTime, long nowTime) {
        // Compares clock times only. Now, begin and end are each placed on one fixed day and
        // parsed, so the test is begin <= now <= end, inclusive, to the second. The milliseconds
        // of now are dropped, so 23:59:59.500 still matches an end of 23:59:59. A range with begin
        // after end can never match, which is why isNightTime splits its window in two.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String timeHMS = format.format(new Date(nowTime));
        try {
            timeHMS = "2019-6-12" + " " + timeHMS;
            beginTime = "2019-6-12 " + beginTime;
            endTime = "2019-6-12 " + endTime;
            Date nowTimeDate = fullFormat.parse(timeHMS);
            Date beginTimeDate = fullFormat.parse(beginTime);
            Date endTimeDate = fullFormat.parse(endTime);
            return (nowTimeDate.getTime() >= beginTimeDate.getTime() && nowTimeDate.getTime() <= endTimeDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True from 23:00:00 through 23:59:59 and from 00:00:00 through 07:00:00 local time, both ends
     * included.
     */
    public static boolean isNightTime() {
        long now = new Date().getTime();
        return isTimeInRange("23:00:00", "23:59:59", now) || isTimeInRange("00:00:00",
                "07:00:00",
                now);
    }

    /**
     * Wraps both longs as Dates for isSameDay, so the day is judged in the default time zone.
     */
    public static boolean isSameDayMillis(long time0, long time1) {
        Date date0 = new Date();
        date0.setTime(time0);
        Date date1 = new Date();
        date1.setTime(time1);

        return isSameDay(date0, date1);
    }

    /**
     * Matches on year plus day-of-year: December 31 and January 1 differ even though they are
     * adjacent, and the same day-of-year in different years never matches.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(date1);
        int year1 = calendar1.get(Calendar.YEAR);
        int days1 = calendar1.get(Calendar.DAY_OF_YEAR);
        calendar2.setTime(date2);
        int year2 = calendar2.get(Calendar.YEAR);
        int days2 = calendar2.get(Calendar.DAY_OF_YEAR);
        return (year1 == year2 && days1 == days2);
    }

    /**
     * Measures from the current moment to targetTime with formatDurationLabel, so only a target
     * more than 60 whole years ahead returns true; a past target gives the overdue label and so
     * returns false.
     */
    public static boolean isLifelong(Context context, long targetTime) {
        long now = Calendar.getInstance().getTimeInMillis();
        String lifelong = formatDurationLabel(context, now, targetTime);
        return context.getString(R.string.lifelong).equals(lifelong);
    }


    /**
     * Takes the calendar day from dateMillis and the clock time, to the second, from timeMillis,
     * then parses the pair as one local timestamp. A date on the 5th with a time of 21:15:30 on
     * any day gives 21:15:30 on the 5th. If parsing fails, timeMillis is returned.
     */
    public static long combineDateAndTime(long dateMillis, long timeMillis) {
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd H:m:s", Locale.CHINA);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat timeFormat = new SimpleDateFormat("H:m:s", Locale.CHINA);
        try {
            String day = format.format(new Date(dateMillis));
            String time = timeFormat.format(new Date(timeMillis));
            Date parentDate = fullFormat.parse(day + " " + time);
            return parentDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    /**
     * Whole seconds from now until futureTime, truncated by integer division; the result turns
     * negative once that time has passed.
     */
    public static long secondsUntil(Date futureTime) {
        Date currentTime = new Date();
        return (futureTime.getTime() - currentTime.getTime()) / 1000;
    }

    /**
     * 距离当前时间差年数
     */
    public static int yearOffsetFromNow(long millis) {
        // Calendar year of millis minus the current year, so a timestamp early next year gives +1
        // even when it is only days away.
        int year1 = -1;
        int year2;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        year1 = calendar.get(Calendar.YEAR);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(System.currentTimeMillis());
        year2 = calendar2.get(Calendar.YEAR);
        return year1 - year2;
    }

    /**
     * 两个时间戳的年份差别
     */
    public static int yearDifference(long timestampMillise, long anotherTimestampMillis) {
        // Absolute difference of calendar years alone: the last day of one year and the first day
        // of the next differ by 1.
        int year1 = -1;
        int year2;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestampMillise);
        year1 = calendar.get(Calendar.YEAR);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(anotherTimestampMillis);
        year2 = calendar2.get(Calendar.YEAR);
        return Math.abs(year2 - year1);
    }

    /**
     * Wraps both longs as Dates and delegates to dayCountBetweenDates, passing on its
     * ParseException.
     */
    public static int dayCountBetweenMillis(long time0, long time1) throws ParseException {
        Date date0 = new Date();
        date0.setTime(time0);
        Date date1 = new Date();
        date1.setTime(time1);
        return dayCountBetweenDates(date0, date1);
    }

    /**
     * 两个时间之间的天数
     */
    public static int dayCountBetweenDates(Date date1, Date date2) throws ParseException {
        // Formatting each Date to yyyy-MM-dd and parsing it back drops the time of day and leaves
        // local midnight, so only calendar days are compared. The result is signed and is negative
        // when date2 comes before date1.
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        date1 = myFormatter.parse(myFormatter.format(date1));
        date2 = myFormatter.parse(myFormatter.format(date2));
        long time1 = 0;//这里把时间转化为毫秒
        long time2 = 0;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        time1 = cal.getTimeInMillis();
        cal.setTime(date2);
        time2 = cal.getTimeInMillis();
        // Rounding takes up the hour that a daylight-saving change adds or removes.
        long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
        // The long is narrowed to int through its decimal string, so a count outside the int range
        // throws NumberFormatException instead of wrapping.
        return Integer.parseInt(String.valueOf(between_days));

    }

    /**
     * Formats as unpadded H:m:s and reads the first colon-separated part, giving the local hour
     * from 0 to 23.
     */
    public static int getHour(long timestamp) {
        SimpleDateFormat timeFormat0 = new SimpleDateFormat("H:m:s", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        String remindHourTime = timeFormat0.format(calendar.getTime());
        String[] hourMinuteSecond = remindHourTime.split(":");
        return Integer.valueOf(hourMinuteSecond[0]);
    }

    /**
     * Zero-padded 24-hour time such as 09:05; formatTimeShort gives the same text from a shared
     * field.
     */
    public static String formatHourMinute(long timestamp) {
        SimpleDateFormat timeFormat0 = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return timeFormat0.format(calendar.getTime());
    }

    public static String formatTimeWithSeconds(long timestamp) {
        SimpleDateFormat timeFormat0 = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return timeFormat0.format(calendar.getTime());
    }

    /**
     * Shared by every formatTimeShort call instead of a new formatter per call.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    public static String formatTimeShort(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return timeFormat.format(calendar.getTime());
    }

    /**
     * Unpadded hour with padded minutes, such as 9:05.
     */
    public static String formatHourMinuteNoPad(long timestamp) {
        SimpleDateFormat timeFormat0 = new SimpleDateFormat("H:mm", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return timeFormat0.format(calendar.getTime());
    }

    /**
     * Month and day without padding inside a fixed literal pattern; formatMonthDayCnAlt gives
     * identical output.
     */
    public static String formatMonthDayCn(long timestamp) {
        SimpleDateFormat timeFormat0 = new SimpleDateFormat("M月d日", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return timeFormat0.format(calendar.getTime());
    }

    /**
     * Leaves out the year for timestamps in the current calendar year, such as 03.07, and
     * otherwise puts a two-digit year in front.
     */
    public static String formatShortDateSmart(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yy.MM.dd", Locale.CHINA);
        SimpleDateFormat formatNoYear = new SimpleDateFormat("MM.dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int day1 = calendar.get(Calendar.DATE);

        Calendar calendar2 = Calendar.getInstance();
        int year2 = calendar2.get(Calendar.YEAR);
        if (year2 == year1) {
            return formatNoYear.format(calendar.getTime());
        } else {
            return format.format(calendar.getTime());
        }
    }

    public static String formatDotDate(long timestamp) {
        SimpleDateFormat timeFormat0 = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return timeFormat0.format(calendar.getTime());
    }

    /**
     * The pattern comes from the mm_dd_str resource with M and d filled into its placeholders, so
     * the order and separators follow the active string resources.
     */
    public static String formatMonthDayLocalized(Context context, long timestamp) {
        SimpleDateFormat chOrRuFormat = new SimpleDateFormat(context.getString(R.string.mm_dd_str, "M", "d"),
                Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return chOrRuFormat.format(calendar.getTime());
    }
    public static String formatMonthDayCnAlt(long timestamp) {
        SimpleDateFormat chOrRuFormat = new SimpleDateFormat("M月d日", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return chOrRuFormat.format(calendar.getTime());
    }

    public static String formatMonthDayDot(long timestamp) {
        SimpleDateFormat dotFormat0 = new SimpleDateFormat("M.d", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return dotFormat0.format(calendar.getTime());
    }

    /**
     * Shared formatter for formatMonthDayTime, producing text such as 03-07 14:30.
     */
    private static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public static String formatMonthDayTime(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return monthDayTimeFormat.format(calendar.getTime());
    }

    public static String formatYearMonthCn(long timestamp) {
        SimpleDateFormat dotFormat0 = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return dotFormat0.format(calendar.getTime());
    }

    /**
     * Uses the month-only mm_mm_str pattern for the current year and mm_y_mm_str with a two-digit
     * year otherwise; both come from resources with the pattern letters filled in.
     */
    public static String formatYearMonthSmart(Context context, long timestamp) {
        SimpleDateFormat dotFormat0 = new SimpleDateFormat(context.getString(R.string.mm_y_mm_str, "yy", "M"),
                Locale.CHINA);
        SimpleDateFormat monthFormat = new SimpleDateFormat(context.getString(R.string.mm_mm_str, "M"),
                Locale.CHINA);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int day1 = calendar.get(Calendar.DATE);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date());
        int year2 = calendar2.get(Calendar.YEAR);
        if (year2 == year1) {
            return monthFormat.format(calendar.getTime());
        } else {
            return dotFormat0.format(calendar.getTime());
        }
    }

    public static String formatFullDateCn(long timestamp) {
        SimpleDateFormat dotFormat0 = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return dotFormat0.format(calendar.getTime());
    }

    /**
     * Makes the same current-year choice as formatYearMonthSmart but down to the day: the resource
     * pattern without a year for this year, otherwise with a two-digit year.
     */
    public static String formatDaySmart(Context context, long timestamp) {
        SimpleDateFormat dotFormat0 = new SimpleDateFormat(context.getString(R.string.mm_y_dd_str, "yy", "M", "d"),
                Locale.CHINA);
        SimpleDateFormat monthFormat = new SimpleDateFormat(context.getString(R.string.mm_dd_str, "M", "d"),
                Locale.CHINA);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int day1 = calendar.get(Calendar.DATE);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date());
        int year2 = calendar2.get(Calendar.YEAR);
        if (year2 == year1) {
            return monthFormat.format(calendar.getTime());
        } else {
            return dotFormat0.format(calendar.getTime());
        }
    }

    public static String formatIsoDate(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return format.format(calendar.getTime());
    }

    public static String formatYearMonthDayDots(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.M.d", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return format.format(calendar.getTime());
    }

    /**
     * yearMinuteFormat and yearMinuteFormatAlt hold the same pattern, so formatYearMinute and
     * formatYearMinuteAlt return identical text: unpadded month and day followed by padded HH:mm.
     */
    private static SimpleDateFormat yearMinuteFormat = new SimpleDateFormat("yyyy-M-d HH:mm", Locale.CHINA);

    public static String formatYearMinute(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return yearMinuteFormat.format(calendar.getTime());
    }

    private static SimpleDateFormat yearMinuteFormatAlt = new SimpleDateFormat("yyyy-M-d HH:mm", Locale.CHINA);

    public static String formatYearMinuteAlt(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return yearMinuteFormatAlt.format(calendar.getTime());
    }

    /**
     * Same as formatDaySmart, except the pattern for other years gets a four-digit year.
     */
    public static String formatYearDaySmartLocalized(Context context, long timestamp) {
        SimpleDateFormat dotFormat0 = new SimpleDateFormat(context.getString(R.string.mm_y_dd_str,
                "yyyy",
                "M",
                "d"),
                Locale.CHINA);
        SimpleDateFormat monthFormat = new SimpleDateFormat(context.getString(R.string.mm_dd_str, "M", "d"),
                Locale.CHINA);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int day1 = calendar.get(Calendar.DATE);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date());
        int year2 = calendar2.get(Calendar.YEAR);
        if (year2 == year1) {
            return monthFormat.format(calendar.getTime());
        } else {
            return dotFormat0.format(calendar.getTime());
        }
    }

    public static String formatDayOfMonth(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("d", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return format.format(calendar.getTime());
    }

    /**
     * Second part of the unpadded H:m:s text, the minute from 0 to 59, read the same way getHour
     * reads the hour.
     */
    public static int getMinute(long timestamp) {
        SimpleDateFormat timeFormat0 = new SimpleDateFormat("H:m:s", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        String remindMinuteTime = timeFormat0.format(calendar.getTime());
        String[] hourMinuteSecond = remindMinuteTime.split(":");
        return Integer.valueOf(hourMinuteSecond[1]);
    }

    /**
     * Four-digit year and unpadded month joined by a dot, so a March timestamp ends in .3.
     */
    public static String formatYearMonth(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.M", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return format.format(calendar.getTime());
    }
}
