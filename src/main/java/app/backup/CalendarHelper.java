package app.backup;

import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day and month arithmetic in the device time zone. Months are 1-based. A month with a start day
 * N (the user's "month start day", N > 1) runs from day N of that month to day N-1 of the next.
 */
public final class CalendarHelper {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private CalendarHelper() {
    }

    // ---- days ----

    public static long getDayStart(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long startOfDay(long timeMillis) {
        return getDayStart(timeMillis);
    }

    /** A day as a number that compares like the day: its start time. */
    public static long toDayNumber(long timeMillis) {
        return getDayStart(timeMillis);
    }

    public static long getDayEnd(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getDayStart(timeMillis));
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    public static long endOfDay(long timeMillis) {
        return getDayEnd(timeMillis);
    }

    public static boolean isWeekend(long timeMillis) {
        int day = getWeekDay(timeMillis);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    /** Calendar.DAY_OF_WEEK of the time. */
    public static int getWeekDay(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /** "周一" .. "周日" for the date. */
    public static String getWeekDay(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String formatWeekDay(long timeMillis) {
        return WEEK_DAYS[getWeekDay(timeMillis) - 1];
    }

    public static int getDaysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // ---- formatting ----

    private static String format(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }

    public static String formatDate(long timeMillis) {
        return format("yyyy年MM月dd日", timeMillis);
    }

    public static String formatTime(long timeMillis) {
        return format("HH:mm", timeMillis);
    }

    public static String formatTitleDate(long timeMillis) {
        return format("yyyy年MM月", timeMillis);
    }

    /** Remaining time as hh{sep}mm{sep}ss. */
    public static String formatCountdown(int millis, String separator) {
        int seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d%s%02d%s%02d",
                seconds / 3600, separator, seconds / 60 % 60, separator, seconds % 60);
    }

    public static String formatCountDown(int millis, String separator) {
        return formatCountdown(millis, separator);
    }

    // ---- months ----

    /** The current year and 1-based month. */
    public static Pair<Integer, Integer> getYearAndMonth() {
        Calendar c = Calendar.getInstance();
        return new Pair<>(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    public static Pair<Integer, Integer> getYearMonth() {
        return getYearAndMonth();
    }

    public static Pair<Integer, Integer> getCurrentYearMonth() {
        return getYearAndMonth();
    }

    public static Pair<Integer, Integer> currentYearMonth() {
        return getYearAndMonth();
    }

    public static long getMonthStartTime(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getDayStart(timeMillis));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /** First and last millisecond of the month that starts on startDay. */
    public static Pair<Long, Long> monthRange(int year, int month, int startDay) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, Math.max(1, startDay));
        long start = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        return new Pair<>(start, c.getTimeInMillis() - 1);
    }

    public static Pair<Long, Long> getMonthRange(int year, int month, int startDay) {
        return monthRange(year, month, startDay);
    }

    public static Pair<Long, Long> getStartDayRange(int year, int month, int startDay) {
        return monthRange(year, month, startDay);
    }

    public static Pair<Long, Long> periodRange(int year, int month, int startDay) {
        return monthRange(year, month, startDay);
    }

    public static Pair<Long, Long> weekRange(int year, int month, int startDay) {
        return monthRange(year, month, startDay);
    }
}
