package app.backup;

import android.util.Pair;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Totals and trend points of one category's bills (CategoryStatisticsActivity). The trends take
 * the sums grouped by BillChartUtils: by start of day for a week, by day of month for a month, by
 * month for a year. Every day or month of the period gets a point, 0 where nothing was spent.
 */
public class BillSubtypeUtils {

    /** The name of the book in use's category with this code; the old fixed table names any other code. */
    public static String getSubTypeName(int subType) {
        String bookId = BookIdProvider.getCurrentBookId();
        for (ClassifyEntity classify : DbManager.getInstance().listClassifyList()) {
            if (classify.subType == subType && bookId.equals(classify.extra4)) {
                return classify.subTypeName;
            }
        }
        return BillChartUtils.getCategoryName(subType);
    }

    public static String getName(int subType) {
        return getSubTypeName(subType);
    }

    public static int getIconRes(int subType) {
        return BillChartUtils.getClassifyIcon(subType);
    }

    public static int getBackgroundRes(int subType) {
        return R.drawable.shape_bill_edit_item_normal;
    }

    /** first is the sum of money, second the number of bills. */
    public static Pair<Double, Integer> sumMoney(List<BillEntity> bills) {
        double total = 0;
        for (BillEntity bill : bills) {
            total += bill.money;
        }
        return new Pair<>(total, bills.size());
    }

    /** Seven days from weekStart's day, labelled MM.dd. */
    public static List<TrendEntry> buildWeekTrend(Map<String, BillEntity> byDay, long weekStart, boolean expense) {
        List<TrendEntry> entries = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(CalendarHelper.startOfDay(weekStart));
        for (int i = 0; i < 7; i++) {
            long day = calendar.getTimeInMillis();
            entries.add(entry(FormatUtils.formatDate(day), FormatUtils.formatDateLabel(day), byDay.get(String.valueOf(day)), expense));
            calendar.add(Calendar.DATE, 1);
        }
        return entries;
    }

    /** Each day of the month (1-based month), labelled by its day number. */
    public static List<TrendEntry> buildMonthTrend(Map<String, BillEntity> byDay, int year, int month, boolean expense) {
        List<TrendEntry> entries = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
            entries.add(entry(String.valueOf(day), FormatUtils.formatDateLabel(calendar.getTimeInMillis()), byDay.get(String.valueOf(day)), expense));
        }
        return entries;
    }

    /** The twelve months of the year, labelled by their number. */
    public static List<TrendEntry> buildYearTrend(Map<String, BillEntity> byMonth, int year, boolean expense) {
        List<TrendEntry> entries = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        for (int month = 1; month <= 12; month++) {
            calendar.set(year, month - 1, 1);
            entries.add(entry(String.valueOf(month), FormatUtils.formatMonthLabel(calendar.getTimeInMillis()), byMonth.get(String.valueOf(month)), expense));
        }
        return entries;
    }

    private static TrendEntry entry(String axisLabel, String periodLabel, BillEntity sum, boolean expense) {
        double money = sum != null ? sum.money : 0;
        TrendEntry entry = new TrendEntry();
        entry.setAxisLabel(axisLabel);
        entry.setTooltip(periodLabel + (expense ? "支出 " : "收入 ") + FormatUtils.formatMoney(money));
        entry.setMaxValue((float) money);
        entry.setMinValue(0);
        return entry;
    }
}
