/*
 * Turns epoch milliseconds and numbers into fixed Chinese and dotted date labels, money strings
 * and relative-day labels. All formatters are static and shared by every call. Most public methods
 * are aliases that forward to a few core methods, so the pattern a caller gets is decided by the
 * formatter field each core method uses, not by the method's name.
 */
package app.backup;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtils {

    /**
     * Always prints two fraction digits, e.g. 1234.5 gives "1234.50" and 0.5 gives "0.50".
     */
    private static DecimalFormat monthDayCn = new DecimalFormat("##0.00");

    /**
     * Gives month and day zero-padded, e.g. "03月05日".
     */
    private static SimpleDateFormat yearMonthCn =  new SimpleDateFormat("MM月dd日");
    private static SimpleDateFormat monthDotDay = new SimpleDateFormat("yyyy年MM月");
    private static SimpleDateFormat shortMonthDayCn = new SimpleDateFormat("MM.dd");
    private static SimpleDateFormat yearShortMonthCn = new SimpleDateFormat("M月d日");
    private static SimpleDateFormat fullYearMonthCn = new SimpleDateFormat("yyyy年M月");
    private static SimpleDateFormat fullDotDate = new SimpleDateFormat("yyyy.MM.dd");
    private static SimpleDateFormat fullDateCn = new SimpleDateFormat("yyyy年MM月dd日");
    private static SimpleDateFormat shortMonthDay = new SimpleDateFormat("M.d");

    /**
     * Prints at most two fraction digits with no trailing zeros, e.g. 12.50 gives "12.5" and 3.0
     * gives "3".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("###################.##");

    public static String formatMonthDayCn(long millis) {
        return yearMonthCn.format(new Date(millis));
    }

    public static String formatYearMonthCn(long millis) {
        return monthDotDay.format(new Date(millis));
    }

    public static String formatMonthDotDay(long millis) {
        return shortMonthDayCn.format(new Date(millis));
    }

    public static String formatShortMonthDayCn(long millis) {
        return yearShortMonthCn.format(new Date(millis));
    }

    public static String formatYearShortMonthCn(long millis) {
        return fullYearMonthCn.format(new Date(millis));
    }

    public static String formatFullDotDate(long millis) {
        return fullDotDate.format(new Date(millis));
    }

    public static String formatFullDateCn(long millis) {
        return fullDateCn.format(new Date(millis));
    }

    public static String formatShortMonthDay(long millis) {
        return shortMonthDay.format(new Date(millis));
    }

    public static String formatMoney(double money) {
        return monthDayCn.format(money);
    }

    /**
     * Pads only values below 10, e.g. 7 gives "07" and 12 gives "12".
     */
    public static String padTwoDigits(int time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return String.valueOf(time);
        }
    }

    public static String formatDecimal(double value) {
        return decimalFormat.format(value);
    }

    /**
     * Each part is padded on its own, e.g. hour 9 and minute 5 give "09.05".
     */
    public static String formatHourMinute(int hour, int minute) {
        StringBuilder builder = new StringBuilder();
        if (hour < 10){
            builder.append("0");
        }
        builder.append(hour);
        builder.append(".");
        if (minute < 10) {
            builder.append("0");
        }
        builder.append(minute);
        return builder.toString();
    }
    
    /**
     * Compares the day starts of now and of the target. A gap of exactly one or two day lengths
     * picks 昨天 or 前天. Any other gap, including a day in the future, falls through to the M月d日 form
     * followed by the time.
     */
    public static String formatRelativeDay(long timeMillis) {
        long nowDay = CalendarHelper.getDayStart(System.currentTimeMillis());
        long targetDay = CalendarHelper.getDayStart(timeMillis);
        if (nowDay == targetDay) {
            return "今天 " + CalendarHelper.formatTime(timeMillis);
        } else if (nowDay - targetDay == AppConfig.Date2.ONE_DAY) {
            return "昨天 " + CalendarHelper.formatTime(timeMillis);
        } else if (nowDay - targetDay == 2 * AppConfig.Date2.ONE_DAY) {
            return "前天 " + CalendarHelper.formatTime(timeMillis);
        } else {
            // Older days use the unpadded M月d日 pattern, e.g. "3月5日 14:20" when CalendarHelper
            // gives that time.
            return formatShortMonthDayCn(timeMillis) + " " + CalendarHelper.formatTime(timeMillis);
        }
    }

    // The callers' other names for the formats above.

    /** MM.dd, e.g. the ends of a week range "03.05-03.11". */
    public static String formatDate(long millis) {
        return formatMonthDotDay(millis);
    }

    public static String formatShortDate(long millis) {
        return formatMonthDotDay(millis);
    }

    /** MM月dd日, the label of a day in the charts. */
    public static String formatDateLabel(long millis) {
        return formatMonthDayCn(millis);
    }

    /** yyyy年M月, the label of a month in the charts. */
    public static String formatMonthLabel(long millis) {
        return formatYearShortMonthCn(millis);
    }

    public static String formatMonthTitle(long millis) {
        return formatYearMonthCn(millis);
    }

    public static String formatYearMonth(long millis) {
        return formatYearMonthCn(millis);
    }

    public static String formatMonth(long millis) {
        return formatYearMonthCn(millis);
    }

    public static String formatMonth(int month) {
        return padTwoDigits(month);
    }

    public static String padMonth(int month) {
        return padTwoDigits(month);
    }

    /** MM.dd from a month and a day. */
    public static String formatMonthDay(int month, int day) {
        // Reuses the hour-minute layout, so month 3 and day 5 give "03.05".
        return formatHourMinute(month, day);
    }

    public static String formatAmount(double money) {
        return formatMoney(money);
    }

    public static String format(double money) {
        return formatMoney(money);
    }

    public static String i(double money) {
        return formatMoney(money);
    }

    public static String formatPercent(double percent) {
        return formatMoney(percent);
    }

    /** The amount as typed in an edit field: no trailing zeros. */
    public static String formatEditableAmount(Double money) {
        // The value is unboxed before formatting, so money must not be null.
        return formatDecimal(money);
    }
}
