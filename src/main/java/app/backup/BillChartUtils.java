/*
 * Turns lists of BillEntity records into the totals, groupings and chart series that the
 * bookkeeping screens display. It also holds a few view helpers for category icons, theme tints
 * and an expense/income tab strip. Every aggregation treats type 0 as expense and any other type
 * as income. Many of them bucket bills into HashMaps keyed by a string (day number, month number,
 * start-of-day timestamp or a name) and sum money into a fresh BillEntity or group object.
 * buildChartData is the largest entry point: it groups bills by date or by a category-like name,
 * then derives either trend entries or pie slices through buildPieItems. The only shared state is
 * the static category-name table, which is filled once in the static initializer and only read
 * afterwards.
 */
package app.backup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.entity.ChartListEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.widget.BillEditPagerTitleView;
import com.melvetro.sbookkeeping.widget.MagicLinePagerIndicator;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * All methods are static, and the aggregation methods build new maps, lists or summary objects on
 * each call without writing to the input bills' fields.
 */
public class BillChartUtils {

    /**
     * Category key to display name, used by the deprecated getCategoryName. Keys run from 0 to 43,
     * and some names repeat (29 and 35, 31 and 41, 23 and 37 share a name), so a name does not map
     * back to a single key.
     */
    private static Map<Integer, String> categoryNames = new HashMap<>();

    static {
        categoryNames.put(0, "餐饮");
        categoryNames.put(1, "购物");
        categoryNames.put(2, "日用");
        categoryNames.put(3, "交通");
        categoryNames.put(4, "蔬菜");
        categoryNames.put(5, "水果");
        categoryNames.put(6, "零食");
        categoryNames.put(7, "运动");
        categoryNames.put(8, "娱乐");
        categoryNames.put(9, "通讯");
        categoryNames.put(10, "服饰");
        categoryNames.put(11, "美容");
        categoryNames.put(12, "住房");
        categoryNames.put(13, "家庭");
        categoryNames.put(14, "社交");
        categoryNames.put(15, "旅行");
        categoryNames.put(16, "烟酒");
        categoryNames.put(17, "数码");
        categoryNames.put(18, "汽车");
        categoryNames.put(19, "医疗");
        categoryNames.put(20, "书籍");
        categoryNames.put(21, "学习");
        categoryNames.put(22, "宠物");
        categoryNames.put(23, "礼金");
        categoryNames.put(24, "礼品");
        categoryNames.put(25, "办公");
        categoryNames.put(26, "维修");
        categoryNames.put(27, "捐赠");
        categoryNames.put(28, "彩票");
        categoryNames.put(29, "红包");
        categoryNames.put(30, "快递");
        categoryNames.put(31, "其它");
        categoryNames.put(32, "还款");
        categoryNames.put(33, "借出");
        categoryNames.put(34, "工资");
        categoryNames.put(35, "红包");
        categoryNames.put(36, "租金");
        categoryNames.put(37, "礼金");
        categoryNames.put(38, "分红");
        categoryNames.put(39, "理财");
        categoryNames.put(40, "年终奖");
        categoryNames.put(41, "其它");
        categoryNames.put(42, "借入");
        categoryNames.put(43, "收款");
    }

    /**
     * Splits bills into expense (type 0) and income (any other type). For each side it sums money
     * per period bucket, per subType and overall, counts the bills and keeps the largest bill.
     * index picks the bucket key: 0 uses the start-of-day timestamp of happenDate, 2 uses the
     * month field, and anything else uses the day field. Example: with index 1, expense bills of
     * 20 and 15 on day 3 give expenseByDay {"3": money 35}, expenseTotal 35 and expenseCount 2.
     */
    public static BalanceSummary buildStats(List<BillEntity> bills, int index) {
        BalanceSummary summary = new BalanceSummary();
        // Null or empty input returns a summary with only the two totals set to zero; every other
        // field keeps whatever BalanceSummary starts with.
        if (bills == null || bills.isEmpty()) {
            summary.expenseTotal = 0.0;
            summary.incomeTotal = 0.0;
            return summary;
        }

        double expenseTotal = 0;
        double incomeTotal = 0;
        int expenseCount = 0;
        int incomeCount = 0;
        BillEntity maxExpense = null;
        BillEntity maxIncome = null;

        Map<String, BillEntity> expenseByDay = new HashMap<>();
        Map<String, BillEntity> incomeByDay = new HashMap<>();
        Map<Integer, CategoryGroup> expenseByCategory = new HashMap<>();
        Map<Integer, CategoryGroup> incomeByCategory = new HashMap<>();
        List<BillEntity> expenseList = new ArrayList<>();
        List<BillEntity> incomeList = new ArrayList<>();

        for (BillEntity bill : bills) {
            // The day field is the default key, so the meaning of the keys in expenseByDay and
            // incomeByDay depends on index: a day number, a timestamp or a month number.
            String dayKey = String.valueOf(bill.day);
            if (index == 0) {
                dayKey = String.valueOf(CalendarHelper.startOfDay(bill.happenDate));
            } else if (index == 2) {
                dayKey = String.valueOf(bill.month);
            }
            if (bill.type == 0) {
                expenseList.add(bill);
                // Per-bucket sums live in a fresh BillEntity whose only meaningful field is money,
                // so the input bills are never changed.
                if (expenseByDay.containsKey(dayKey)) {
                    expenseByDay.get(dayKey).money += bill.money;
                } else {
                    BillEntity cacheBill = new BillEntity();
                    cacheBill.money = bill.money;
                    expenseByDay.put(dayKey, cacheBill);
                }
                CategoryGroup group;
                // Groups are keyed by subType, and a group's type and subTypeName come from the
                // first bill seen with that subType.
                if (expenseByCategory.containsKey(bill.subType)) {
                    group = expenseByCategory.get(bill.subType);
                } else {
                    group = new CategoryGroup();
                    group.type = bill.type;
                    group.subType = bill.subType;
                    group.subTypeName = bill.subTypeName;
                    expenseByCategory.put(bill.subType, group);
                }
                if (group != null) {
                    group.money += bill.money;
                    // latestTime ends as the largest happenDate in the group, and group.bills
                    // keeps every bill in input order.
                    group.latestTime = Math.max(group.latestTime, bill.happenDate);
                    if (group.bills == null) {
                        group.bills = new ArrayList<>();
                    }
                    group.bills.add(bill);
                }
                expenseTotal += bill.money;
                expenseCount++;
                // The strict less-than keeps the earliest of several equally large bills as the
                // maximum.
                if (maxExpense == null || maxExpense.money < bill.money) {
                    maxExpense = bill;
                }
            } else {
                // Any type other than 0 lands here and is handled exactly like the expense branch,
                // but into the income maps and counters.
                incomeList.add(bill);
                if (incomeByDay.containsKey(dayKey)) {
                    incomeByDay.get(dayKey).money += bill.money;
                } else {
                    BillEntity cacheBill = new BillEntity();
                    cacheBill.money = bill.money;
                    incomeByDay.put(dayKey, cacheBill);
                }
                CategoryGroup group;
                if (incomeByCategory.containsKey(bill.subType)) {
                    group = incomeByCategory.get(bill.subType);
                } else {
                    group = new CategoryGroup();
                    group.type = bill.type;
                    group.subType = bill.subType;
                    group.subTypeName = bill.subTypeName;
                    incomeByCategory.put(bill.subType, group);
                }
                if (group != null) {
                    group.money += bill.money;
                    group.latestTime = Math.max(group.latestTime, bill.happenDate);
                    if (group.bills == null) {
                        group.bills = new ArrayList<>();
                    }
                    group.bills.add(bill);
                }
                incomeTotal += bill.money;
                incomeCount++;
                if (maxIncome == null || maxIncome.money < bill.money) {
                    maxIncome = bill;
                }
            }
        }
        // The bill lists share references with the input bills; only the containers are new.
        summary.expenseBills = expenseList;
        summary.incomeBills = incomeList;
        summary.expenseByDay = expenseByDay;
        summary.incomeByDay = incomeByDay;
        summary.expenseByCategory = expenseByCategory;
        summary.incomeByCategory = incomeByCategory;
        summary.expenseTotal = expenseTotal;
        summary.incomeTotal = incomeTotal;
        summary.expenseCount = expenseCount;
        summary.incomeCount = incomeCount;
        // With no bill on a side, the maximum money is 0 and its date is the literal "00.00"
        // instead of a formatMonthDay result.
        summary.maxExpenseMoney = maxExpense != null ? maxExpense.money : 0;
        summary.maxExpenseDate = maxExpense != null ? FormatUtils.formatMonthDay(maxExpense.month, maxExpense.day) : "00.00";
        summary.maxIncomeMoney = maxIncome != null ? maxIncome.money : 0;
        summary.maxIncomeDate = maxIncome != null ? FormatUtils.formatMonthDay(maxIncome.month, maxIncome.day) : "00.00";
        return summary;
    }

    /**
     * Net balance as income minus expense. Example: an expense of 30 and an income of 100 give 70.
     * Null or empty input gives 0.
     */
    public static double balance(List<BillEntity> bills) {
        double balance = 0;
        if (bills != null && !bills.isEmpty()) {
            for (BillEntity bill : bills) {
                if (bill.type == 0) {
                    balance -= bill.money;
                } else {
                    balance += bill.money;
                }
            }
            return balance;
        }
        return 0;
    }

    /**
     * Returns the expense sum as first and the income sum as second; null or empty input gives (0,
     * 0).
     */
    public static Pair<Double, Double> sumByType(List<BillEntity> bills) {
        if (bills != null && !bills.isEmpty()) {
            double expense = 0;
            double income = 0;
            for (BillEntity bill : bills) {
                if (bill.type == 0) {
                    expense += bill.money;
                } else {
                    income += bill.money;
                }
            }
            return new Pair<>(expense, income);
        }
        return new Pair<>(0d, 0d);
    }

    /**
     * Sums money per day-of-month number, keyed by String.valueOf(day), into fresh holders, adding
     * every type together. Bills from different months with the same day number share one entry:
     * day 5 of two months with 10 and 20 gives {"5": 30}. Null or empty input gives an empty map.
     */
    public static Map<String, BillEntity> groupByDay(List<BillEntity> bills) {
        if (bills == null || bills.isEmpty()) {
            return new HashMap<>();
        }
        Map<String, BillEntity> map = new HashMap<>();
        for (BillEntity bill : bills) {
            if (map.containsKey(String.valueOf(bill.day))) {
                map.get(String.valueOf(bill.day)).money += bill.money;
            } else {
                BillEntity cacheBill = new BillEntity();
                cacheBill.money = bill.money;
                map.put(String.valueOf(bill.day), cacheBill);
            }
        }
        return map;
    }

    /**
     * Builds a flat list for a grouped list view, returned together with the overall balance. Each
     * new start-of-day key gets a header (itemType 1), followed by bill rows (itemType 2).
     * Example: expense 10 and income 50 on one day, then expense 5 on the next, give header, row,
     * row (last), header, row (last). The first day's totals are balance 40, expense 10 and income
     * 50, and the returned balance is 35.
     */
    public static Pair<Double, List<DailyBillItem>> buildDailyItems(List<BillEntity> bills) {
        double balance = 0;
        if (bills == null || bills.isEmpty()) {
            return new Pair<>(0d, new ArrayList<>());
        }
        List<DailyBillItem> items = new ArrayList<>();
        // Each header's summary is the same DailyTotals object stored here, so rows added later
        // for that day still update the totals the header shows.
        Map<Long, DailyBillItem.DailyTotals> dayTotals = new HashMap<>();
        for (BillEntity bill : bills) {
            // Income minus expense, as in the per-day balance below.
            balance += bill.type == 0 ? -bill.money : bill.money;
            // Bills are grouped by the start of their day, so two times on the same calendar day
            // share one header.
            long dayKey = CalendarHelper.startOfDay(bill.happenDate);
            // A day already seen only appends a row at the end of the list, so rows sit under
            // their own header only when the input keeps each day's bills together.
            if (dayTotals.containsKey(dayKey)) {
                DailyBillItem item = new DailyBillItem();
                item.itemType = 2;
                item.bill = bill;
                if (bill.type == 0) {
                    dayTotals.get(dayKey).balance -= bill.money;
                    dayTotals.get(dayKey).expense += bill.money;
                } else {
                    dayTotals.get(dayKey).balance += bill.money;
                    dayTotals.get(dayKey).income += bill.money;
                }
                items.add(item);
            } else {
                // Before a new day opens, the row just before it is flagged lastInGroup; the final
                // row is flagged after the loop.
                if (items.size() > 0) {
                    items.get(items.size() - 1).lastInGroup = true;
                }
                DailyBillItem header = new DailyBillItem();
                header.itemType = 1;
                DailyBillItem.DailyTotals totals = new DailyBillItem.DailyTotals();
                // timestamp is the happenDate of the first bill of the day, not the start-of-day
                // key.
                totals.timestamp = bill.happenDate;
                dayTotals.put(dayKey, totals);
                header.summary = totals;
                items.add(header);
                DailyBillItem item = new DailyBillItem();
                item.itemType = 2;
                item.bill = bill;
                if (bill.type == 0) {
                    dayTotals.get(dayKey).balance -= bill.money;
                    dayTotals.get(dayKey).expense += bill.money;
                } else {
                    dayTotals.get(dayKey).balance += bill.money;
                    dayTotals.get(dayKey).income += bill.money;
                }
                items.add(item);
            }
        }
        if (items.size() > 0) {
            items.get(items.size() - 1).lastInGroup = true;
        }
        return new Pair<>(balance, items);
    }

    /**
     * Builds the same header-and-row list as buildDailyItems, but pairs it with a summary line
     * instead of the balance. Null or empty input gives an empty text and an empty list.
     */
    public static Pair<String, List<DailyBillItem>> buildSummaryItems(List<BillEntity> bills) {
        if (bills == null || bills.isEmpty()) {
            return new Pair<>("", new ArrayList<>());
        }
        List<DailyBillItem> items = new ArrayList<>();
        Map<Long, DailyBillItem.DailyTotals> dayTotals = new HashMap<>();
        int incomeCount = 0;
        double incomeTotal = 0;
        int expenseCount = 0;
        double expenseTotal = 0;
        for (BillEntity bill : bills) {
            if (bill.type == 0) {
                expenseCount++;
                expenseTotal += bill.money;
            } else {
                incomeCount++;
                incomeTotal += bill.money;
            }
            // Counting and totals run for every bill before the row is placed, so the summary line
            // covers all bills regardless of day grouping.
            long dayKey = CalendarHelper.startOfDay(bill.happenDate);
            if (dayTotals.containsKey(dayKey)) {
                DailyBillItem item = new DailyBillItem();
                item.itemType = 2;
                item.bill = bill;
                if (bill.type == 0) {
                    dayTotals.get(dayKey).balance -= bill.money;
                    dayTotals.get(dayKey).expense += bill.money;
                } else {
                    dayTotals.get(dayKey).balance += bill.money;
                    dayTotals.get(dayKey).income += bill.money;
                }
                items.add(item);
            } else {
                if (items.size() > 0) {
                    items.get(items.size() - 1).lastInGroup = true;
                }
                DailyBillItem header = new DailyBillItem();
                header.itemType = 1;
                DailyBillItem.DailyTotals totals = new DailyBillItem.DailyTotals();
                totals.timestamp = bill.happenDate;
                dayTotals.put(dayKey, totals);
                header.summary = totals;
                items.add(header);
                DailyBillItem item = new DailyBillItem();
                item.itemType = 2;
                item.bill = bill;
                if (bill.type == 0) {
                    dayTotals.get(dayKey).balance -= bill.money;
                    dayTotals.get(dayKey).expense += bill.money;
                } else {
                    dayTotals.get(dayKey).balance += bill.money;
                    dayTotals.get(dayKey).income += bill.money;
                }
                items.add(item);
            }
        }
        if (items.size() > 0) {
            items.get(items.size() - 1).lastInGroup = true;
        }
        // The income segment appears only with at least one income bill, and the expense segment
        // only with at least one expense bill. The balance segment (income total minus expense
        // total) is always present. Example: 2 incomes totalling 100 and 1 expense of 30 give both
        // segments and a balance of 70, each amount passed through formatMoney.
        StringBuilder builder = new StringBuilder();
        if (incomeCount > 0) {
            builder.append(incomeCount).append("笔收入 ").append(FormatUtils.formatMoney(incomeTotal)).append("  ");
        }
        if (expenseCount > 0) {
            builder.append(expenseCount).append("笔支出 ").append(FormatUtils.formatMoney(expenseTotal)).append("  ");
        }
        builder.append("结余 ").append(FormatUtils.formatMoney(incomeTotal - expenseTotal));
        return new Pair<>(builder.toString(), items);
    }

    /**
     * Tints the group's background with the tint list that ThemeColors builds for the current
     * theme color.
     */
    public static void applyThemeTint(ViewGroup group) {
        int themeColor = ThemeManager.getThemeColor();
        ColorStateList colorStateList = ThemeColors.getTintList(themeColor);
        group.setBackgroundTintList(colorStateList);
    }

    /**
     * Any key not in the table, including null, returns the fallback label "默认".
     */
    @Deprecated
    public static String getCategoryName(Integer type) {
        Map<Integer, String> names = categoryNames;
        if (names != null && names.containsKey(type)) {
            return categoryNames.get(type);
        }
        return "默认";
    }

    /**
     * Resolves the drawable named icon_classify_ plus the type through ThemeColors. If that lookup
     * throws, the stack trace is printed and icon_classify_31 is returned.
     */
    public static int getClassifyIcon(int type) {
        try {
            return ThemeColors.getDrawableId("icon_classify_" + type);
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.icon_classify_31;
        }
    }

    /**
     * Sets both the icon and the tint, exactly as setClassifyIconWithTint does with tintOnly
     * false.
     */
    public static void setClassifyIcon(ImageView imageView, int type) {
        setClassifyIconWithTint(imageView, type, false);
    }

    /**
     * With tintOnly true the current image is kept and only the tint is updated. The icon lookup
     * falls back to icon_classify_31 the same way getClassifyIcon does.
     */
    public static void setClassifyIconWithTint(ImageView imageView, int type, boolean tintOnly) {
        if (!tintOnly) {
            int iconResId;
            try {
                iconResId = ThemeColors.getDrawableId("icon_classify_" + type);
            } catch (Exception e) {
                e.printStackTrace();
                iconResId = R.drawable.icon_classify_31;
            }
            imageView.setImageResource(iconResId);
        }
        int themeColor = ThemeManager.getThemeColor();
        // A theme color of 0, or any value of 101 and above, clears the tint so the drawable's own
        // colors show; every other value tints the icon white.
        if (themeColor == 0 || themeColor >= 101) {
            imageView.setImageTintList(null);
        } else {
            ColorStateList tintList = ColorStateList.valueOf(Color.WHITE);
            imageView.setImageTintList(tintList);
        }
    }

    /**
     * Appends one slice per group to target, labeled by the mode in index: 2 uses subTypeName, 3 a
     * member name, 4 singleTagName, and anything else an empty label. The caller's group order
     * decides which groups get their own slice.
     */
    private static void buildPieItems(List<ChartListEntity> groups, double totals, int index, List<PieSliceData> target) {
        String pieLabel;
        int size = groups.size();
        for (ChartListEntity group : groups) {
            // Each slice is a percentage of totals. Example: a group of 25 in a total of 200 gives
            // 12.5.
            double percentage = group.money / totals * 100;
            if (index == 2) {
                pieLabel = group.subTypeName;
            } else if (index == 3) {
                // Mode 3 shows the share name only when the user is logged in or logging in, the
                // member's type is 0 and the share name is not empty. Otherwise it shows the
                // member name, and a group without a member gets an empty label.
                if (group.member != null) {
                    if ((UserHelper.isLoggedIn() || UserHelper.loggingIn)
                            && group.member.type == 0
                            && !TextUtils.isEmpty(group.member.shareName)) {
                        pieLabel = CycleTextUtils.format(group.member.shareName);
                    } else {
                        pieLabel = CycleTextUtils.format(group.member.memberName);
                    }
                } else {
                    pieLabel = "";
                }
            } else if (index == 4) {
                pieLabel = group.singleTagName;
            } else {
                pieLabel = "";
            }
            target.add(new PieSliceData(pieLabel, percentage, 0));
            // With more groups than pie colors, the loop stops once there is one slice fewer than
            // colors, leaving the last color for the merged slice below.
            if (size > ChartColors.pieColors.size() && target.size() == ChartColors.pieColors.size() - 1) {
                break;
            }
        }
        // Groups beyond the available colors are merged into one "other" slice
        if (size > ChartColors.pieColors.size()) {
            // Example: with 10 colors and 13 groups, groups 0 to 8 get their own slices and groups
            // 9 to 12 are summed into the tenth, so the slice count equals the color count.
            double otherTotal = 0;
            for (ChartListEntity group : groups.subList(ChartColors.pieColors.size() - 1, size)) {
                otherTotal += group.money;
            }
            target.add(new PieSliceData("其他", otherTotal / totals * 100, 0));
        }
    }

    /**
     * Groups bills into expense and income groups by a key chosen by dateOrCategory. It then fills
     * ChartData with the totals, the group lists, and either trend entries (mode 1) or pie slices
     * (modes 2 to 4). bills is iterated directly, so it must not be null.
     */
    public static ChartData buildChartData(List<BillEntity> bills, int dateOrCategory, int queryType, int year, int month, long nowTime, boolean partialWeek) {
        ChartData chartData = new ChartData();

        Map<String, ChartListEntity> expenseByKey = new HashMap<>();
        Map<String, ChartListEntity> incomeByKey = new HashMap<>();
        List<Entry> expenseEntries = new ArrayList<>();
        List<Entry> incomeEntries = new ArrayList<>();
        List<ChartListEntity> expenseGroups = new ArrayList<>();
        List<ChartListEntity> incomeGroups = new ArrayList<>();
        List<PieSliceData> expensePie = new ArrayList<>();
        List<PieSliceData> incomePie = new ArrayList<>();
        double expenseTotal = 0;
        double incomeTotal = 0;

        for (BillEntity bill : bills) {
            String key;
            // In date mode by year, the key is the year argument plus ";" plus the bill's month,
            // which matches the keys built in the yearly loop below. Other date modes use the
            // start-of-day timestamp string, which matches the daily loops. Modes 2 to 4 key by
            // name, and any other mode puts every bill under the empty key.
            if (dateOrCategory == 1) {
                if (queryType == AppConfig.Query.BY_YEAR) {
                    key = year + ";" + bill.month;
                } else {
                    key = String.valueOf(CalendarHelper.startOfDay(bill.happenDate));
                }
            } else if (dateOrCategory == 2) {
                key = bill.subTypeName;
            } else if (dateOrCategory == 3) {
                key = bill.singleMemberName;
            } else if (dateOrCategory == 4) {
                key = bill.singleTagName;
            } else {
                key = "";
            }
            // Totals cover every bill, whatever the mode, so pie percentages are shares of the
            // whole side.
            if (bill.type == 0) {
                expenseTotal += bill.money;
                ChartListEntity listEntity;
                if (expenseByKey.containsKey(key)) {
                    listEntity = expenseByKey.get(key);
                } else {
                    // A new group takes its date (the start of the first bill's day), subtype,
                    // tag, member name and member from the first bill with that key. Later bills
                    // only add to count and money.
                    listEntity = new ChartListEntity();
                    listEntity.date = CalendarHelper.startOfDay(bill.happenDate);
                    listEntity.subType = bill.subType;
                    listEntity.subTypeName = bill.subTypeName;
                    listEntity.singleTagName = bill.singleTagName;
                    listEntity.singleMemberName = bill.singleMemberName;
                    listEntity.member = bill.member;
                    expenseByKey.put(key, listEntity);
                }
                listEntity.count += 1;
                listEntity.money += bill.money;
            } else {
                incomeTotal += bill.money;
                ChartListEntity listEntity;
                if (incomeByKey.containsKey(key)) {
                    listEntity = incomeByKey.get(key);
                } else {
                    listEntity = new ChartListEntity();
                    listEntity.date = CalendarHelper.startOfDay(bill.happenDate);
                    listEntity.subType = bill.subType;
                    listEntity.subTypeName = bill.subTypeName;
                    listEntity.singleTagName = bill.singleTagName;
                    listEntity.singleMemberName = bill.singleMemberName;
                    listEntity.member = bill.member;
                    incomeByKey.put(key, listEntity);
                }
                listEntity.count += 1;
                listEntity.money += bill.money;
            }
        }
        // Group lists are copied from the map values, so their order is unspecified until the
        // sorts below run.
        if (expenseByKey.size() > 0) {
            expenseGroups.addAll(expenseByKey.values());
        }
        if (incomeByKey.size() > 0) {
            incomeGroups.addAll(incomeByKey.values());
        }
        // Date groups are ordered newest first by the date of their first bill.
        if (dateOrCategory == 1) {
            Collections.sort(expenseGroups, new Comparator<ChartListEntity>() {
                @Override
                public int compare(ChartListEntity o1, ChartListEntity o2) {
                    if (o1.date > o2.date) {
                        return -1;
                    } else if (o1.date < o2.date) {
                        return 1;
                    }
                    return 0;
                }
            });
            Collections.sort(incomeGroups, new Comparator<ChartListEntity>() {
                @Override
                public int compare(ChartListEntity o1, ChartListEntity o2) {
                    if (o1.date > o2.date) {
                        return -1;
                    } else if (o1.date < o2.date) {
                        return 1;
                    }
                    return 0;
                }
            });

            // The monthly trend covers seven consecutive days starting with nowTime's day, with x
            // from 0 to 6. Days without bills still get a zero entry in both series until trimming
            // below.
            if (queryType == AppConfig.Query.BY_MONTH) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(nowTime);
                int dayCount = 7;
                for (int i = 0; i < dayCount; i++) {
                    String key = String.valueOf(CalendarHelper.startOfDay(calendar.getTimeInMillis()));

                    if (expenseByKey.containsKey(key)) {
                        ChartListEntity listEntity = expenseByKey.get(key);
                        Entry entry = new Entry(i, (float) listEntity.money, new BillEntryData(FormatUtils.formatDateLabel(calendar.getTimeInMillis()) + "支出", FormatUtils.formatMoney(listEntity.money), calendar.getTimeInMillis()));
                        expenseEntries.add(entry);
                    } else {
                        Entry entry = new Entry(i, 0, new BillEntryData(FormatUtils.formatDateLabel(calendar.getTimeInMillis()) + "支出", "0.00", calendar.getTimeInMillis()));
                        expenseEntries.add(entry);
                    }

                    if (incomeByKey.containsKey(key)) {
                        ChartListEntity listEntity = incomeByKey.get(key);
                        Entry entry = new Entry(i, (float) listEntity.money, new BillEntryData(FormatUtils.formatDateLabel(calendar.getTimeInMillis()) + "收入", FormatUtils.formatMoney(listEntity.money), calendar.getTimeInMillis()));
                        incomeEntries.add(entry);
                    } else {
                        Entry entry = new Entry(i, 0, new BillEntryData(FormatUtils.formatDateLabel(calendar.getTimeInMillis()) + "收入", "0.00", calendar.getTimeInMillis()));
                        incomeEntries.add(entry);
                    }
                    calendar.add(Calendar.DATE, 1);
                }
            } else if (queryType == AppConfig.Query.BY_WEEK) {
                // The weekly trend covers every day from startTime to endTime inclusive. With a
                // vipType above 1 and partialWeek set, the range comes from
                // CalendarHelper.weekRange. Otherwise it is the whole month given by year and the
                // 1-based month.
                int vipType = UserHelper.getVipTypeCode();
                Calendar calendar = Calendar.getInstance();
                int startIndex = -1;
                long startTime;
                long endTime;
                if (vipType > 1 && partialWeek) {
                    Pair<Long, Long> timesPair = CalendarHelper.weekRange(year, month, vipType);
                    startTime = CalendarHelper.startOfDay(timesPair.first);
                    endTime = CalendarHelper.startOfDay(timesPair.second);
                } else {
                    // The day of month is set to 1 before the year and month change, so a current
                    // date like the 31st cannot roll into the next month when the target month is
                    // shorter.
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month - 1);
                    int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    startTime = CalendarHelper.startOfDay(calendar.getTimeInMillis());
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    endTime = CalendarHelper.startOfDay(calendar.getTimeInMillis());
                }
                // Each pass takes one day and startIndex counts days from 0. For a 30-day month
                // this yields 30 entries per series, with x from 0 to 29 and labels of the day
                // number followed by "日".
                while (startTime <= endTime) {
                    startIndex++;
                    String key = String.valueOf(startTime);
                    calendar.setTimeInMillis(startTime);
                    String value = calendar.get(Calendar.DATE) + "日";

                    if (expenseByKey.containsKey(key)) {
                        ChartListEntity listEntity = expenseByKey.get(key);
                        Entry entry = new Entry(startIndex, (float) listEntity.money, new BillEntryData(FormatUtils.formatDateLabel(startTime) + "支出", FormatUtils.formatMoney(listEntity.money), value));
                        expenseEntries.add(entry);
                    } else {
                        Entry entry = new Entry(startIndex, 0, new BillEntryData(FormatUtils.formatDateLabel(startTime) + "支出", "0.00", value));
                        expenseEntries.add(entry);
                    }

                    if (incomeByKey.containsKey(key)) {
                        ChartListEntity listEntity = incomeByKey.get(key);
                        Entry entry = new Entry(startIndex, (float) listEntity.money, new BillEntryData(FormatUtils.formatDateLabel(startTime) + "收入", FormatUtils.formatMoney(listEntity.money), value));
                        incomeEntries.add(entry);
                    } else {
                        Entry entry = new Entry(startIndex, 0, new BillEntryData(FormatUtils.formatDateLabel(startTime) + "收入", "0.00", value));
                        incomeEntries.add(entry);
                    }
                    // After moving one day ahead, the time is snapped back to the start of the
                    // day, so the next key keeps the same form as the grouping keys.
                    calendar.add(Calendar.DATE, 1);
                    startTime = CalendarHelper.startOfDay(calendar.getTimeInMillis());
                }
            } else if (queryType == AppConfig.Query.BY_YEAR) {
                // The yearly trend has one entry per month, with x from 1 to 12. The calendar's
                // month is set only to format each month's label.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, year);
                int yearMonths = 12;
                for (int i = 1; i <= yearMonths; i++) {
                    calendar.set(Calendar.MONTH, i - 1);
                    String key = year + ";" + i;

                    if (expenseByKey.containsKey(key)) {
                        ChartListEntity listEntity = expenseByKey.get(key);
                        Entry entry = new Entry(i, (float) listEntity.money, new BillEntryData(FormatUtils.formatMonthLabel(calendar.getTimeInMillis()) + "支出", FormatUtils.formatMoney(listEntity.money)));
                        expenseEntries.add(entry);
                    } else {
                        Entry entry = new Entry(i, 0, new BillEntryData(FormatUtils.formatMonthLabel(calendar.getTimeInMillis()) + "支出", "0.00"));
                        expenseEntries.add(entry);
                    }

                    if (incomeByKey.containsKey(key)) {
                        ChartListEntity listEntity = incomeByKey.get(key);
                        Entry entry = new Entry(i, (float) listEntity.money, new BillEntryData(FormatUtils.formatMonthLabel(calendar.getTimeInMillis()) + "收入", FormatUtils.formatMoney(listEntity.money)));
                        incomeEntries.add(entry);
                    } else {
                        Entry entry = new Entry(i, 0, new BillEntryData(FormatUtils.formatMonthLabel(calendar.getTimeInMillis()) + "收入", "0.00"));
                        incomeEntries.add(entry);
                    }
                }
            }
        } else if (dateOrCategory == 2 || dateOrCategory == 3 || dateOrCategory == 4) {
            // Name-keyed groups are sorted by ChartListEntity's own ordering before slicing, and
            // that order decides which groups the pie merges into the last slice.
            Collections.sort(expenseGroups);
            Collections.sort(incomeGroups);
            buildPieItems(expenseGroups, expenseTotal, dateOrCategory, expensePie);
            buildPieItems(incomeGroups, incomeTotal, dateOrCategory, incomePie);
        }
        chartData.totalExpend = expenseTotal;
        chartData.totalIncome = incomeTotal;
        chartData.expendList = expenseGroups;
        chartData.incomeList = incomeGroups;
        // Drop leading and trailing zero-value entries
        Iterator<Entry> iterator = expenseEntries.iterator();
        // This loop removes entries while they read zero and stops at the first nonzero one;
        // interior zeros stay. Example: y values 0, 0, 5, 0, 8, 0 become 5, 0, 8, and a series of
        // all zeros becomes empty.
        while (iterator.hasNext() && iterator.next().getY() == 0) {
            iterator.remove();
        }
        while (expenseEntries.size() > 0 && expenseEntries.get(expenseEntries.size() - 1).getY() == 0) {
            expenseEntries.remove(expenseEntries.size() - 1);
        }
        iterator = incomeEntries.iterator();
        while (iterator.hasNext() && iterator.next().getY() == 0) {
            iterator.remove();
        }
        while (incomeEntries.size() > 0 && incomeEntries.get(incomeEntries.size() - 1).getY() == 0) {
            incomeEntries.remove(incomeEntries.size() - 1);
        }
        // After trimming, daily series are renumbered from 0 so the first kept day sits at x 0;
        // the example above gets x 0, 1 and 2. Yearly entries keep the month number as x.
        if (queryType == AppConfig.Query.BY_MONTH || queryType == AppConfig.Query.BY_WEEK) {
            int expenseSize = expenseEntries.size();
            for (int j = 0; j < expenseSize; j++) {
                Entry entry = expenseEntries.get(j);
                entry.setX(j);
            }
            int incomeSize = incomeEntries.size();
            for (int j = 0; j < incomeSize; j++) {
                Entry entry = incomeEntries.get(j);
                entry.setX(j);
            }
        }
        chartData.expendTrend = expenseEntries;
        chartData.incomeTrend = incomeEntries;

        // Pie lists stay empty in date mode, and trend lists stay empty outside it.
        chartData.expendPie = expensePie;
        chartData.incomePie = incomePie;
        return chartData;
    }

    /**
     * Works like groupByDay but is keyed by the start-of-day timestamp string, so the same day
     * number in different months stays apart. Money of every type is added together. This is the
     * day key form that buildChartData and buildStats with index 0 also use.
     */
    public static Map<String, BillEntity> groupByHappenDate(List<BillEntity> bills) {
        if (bills == null || bills.isEmpty()) {
            return new HashMap<>();
        }
        Map<String, BillEntity> map = new HashMap<>();
        for (BillEntity bill : bills) {
            long dayKey = CalendarHelper.startOfDay(bill.happenDate);
            if (map.containsKey(String.valueOf(dayKey))) {
                map.get(String.valueOf(dayKey)).money += bill.money;
            } else {
                BillEntity cacheBill = new BillEntity();
                cacheBill.money = bill.money;
                map.put(String.valueOf(dayKey), cacheBill);
            }
        }
        return map;
    }

    /**
     * Builds table rows of income, expense and balance per year and month, in the order each year
     * and month first appears in bills, with a header row put first. bills is iterated directly,
     * so it must not be null.
     */
    public static List<MonthSummaryItem> buildMonthlyItems(List<BillEntity> bills) {
        List<MonthSummaryItem> records = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        Map<String, MonthTotal> totals = new HashMap<>();
        for (BillEntity bill : bills) {
            // The key joins the year and the padded month with "_" so the label step can split it
            // back into those two parts.
            String key = bill.year + "_" + FormatUtils.padMonth(bill.month);
            // keys keeps first-seen order, which the HashMap alone would not; contains is a linear
            // scan for each bill.
            if (!keys.contains(key)) {
                keys.add(key);
            }
            if (totals.containsKey(key)) {
                MonthTotal total = totals.get(key);
                if (total != null) {
                    if (bill.type == 0) {
                        total.expense += bill.money;
                    } else {
                        total.income += bill.money;
                    }
                }
            } else {
                MonthTotal total = new MonthTotal();
                if (bill.type == 0) {
                    total.expense = bill.money;
                    total.income = 0;
                } else {
                    total.expense = 0;
                    total.income = bill.money;
                }
                totals.put(key, total);
            }
        }
        // A year equal to the current calendar year shows only the month followed by "月". Any
        // other year shows characters 3 and 4 of the year (the last two digits of a four-digit
        // year), then "年", then the month and "月".
        String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        for (String key : keys) {
            MonthTotal total = totals.get(key);
            if (total != null) {
                try {
                    String[] parts = key.split("_");
                    String label = currentYear.equals(parts[0]) ? parts[1] + "月" : parts[0].substring(2, 4) + "年" + parts[1] + "月";
                    records.add(new MonthSummaryItem(label, FormatUtils.formatMoney(total.income), FormatUtils.formatMoney(total.expense), FormatUtils.formatMoney(total.income - total.expense), false));
                } catch (Exception e) {
                    records.add(new MonthSummaryItem("", FormatUtils.formatMoney(total.income), FormatUtils.formatMoney(total.expense), FormatUtils.formatMoney(total.income - total.expense), false));
                }
            }
        }
        // The header row is inserted at index 0 after the data rows are built, and it is the only
        // row created with the flag set to true.
        records.add((0), new MonthSummaryItem("月份", "收入", "支出", "结余", true));
        return records;
    }

    /**
     * Sums money per month number, keyed by String.valueOf(month), into fresh holders. The same
     * month in different years shares one entry, and expense and income are added together. Null
     * or empty input gives an empty map.
     */
    public static Map<String, BillEntity> groupByMonth(List<BillEntity> bills) {
        if (bills == null || bills.isEmpty()) {
            return new HashMap<>();
        }
        Map<String, BillEntity> map = new HashMap<>();
        for (BillEntity bill : bills) {
            if (map.containsKey(String.valueOf(bill.month))) {
                map.get(String.valueOf(bill.month)).money += bill.money;
            } else {
                BillEntity cacheBill = new BillEntity();
                cacheBill.money = bill.money;
                map.put(String.valueOf(bill.month), cacheBill);
            }
        }
        return map;
    }

    /**
     * Wires a MagicIndicator with two fixed tabs to viewPager, where a click on tab i selects page
     * i, so page 0 goes with the first title and page 1 with the second. A null textColor gives
     * black titles and a line in the theme color resource named theme_color plus the theme number;
     * otherwise both titles and line use textColor.
     */
    public static void setupTabIndicator(MagicIndicator indicator, final ViewPager2 viewPager, final Integer textColor) {
        final List<String> tabTitles = new ArrayList<>();
        tabTitles.add("支出");
        tabTitles.add("收入");
        // The navigator is created with the application context, while the indicator and title
        // views are built with the context the navigator passes to the adapter.
        CommonNavigator navigator = new CommonNavigator(BookKeepingApp.appContext);
        navigator.setScrollPivotX(0.25f);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The theme color is read each time the navigator asks for an indicator, so the
                // line follows the theme current at that moment.
                int themeColor = ThemeManager.getThemeColor();
                MagicLinePagerIndicator indicator = new MagicLinePagerIndicator(context);
                indicator.setYOffset(0);
                indicator.setMode(2);
                int color = textColor == null ? ThemeColors.getColorId("theme_color" + themeColor) : textColor;
                indicator.setColors(color, color);
                indicator.setGradientColors(color, color);
                indicator.setLineHeight(DimenUtils.dpToPx(3));
                indicator.setLineWidth(DimenUtils.dpToPx(17));
                indicator.setRoundRadius(DimenUtils.dpToPx(2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BillEditPagerTitleView titleView = new BillEditPagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                if (textColor == null) {
                    titleView.setNormalColor(Color.BLACK);
                    titleView.setSelectedColor(Color.BLACK);
                } else {
                    titleView.setNormalColor(textColor);
                    titleView.setSelectedColor(textColor);
                }
                // Horizontal padding of 12.5 dp on each side sets the spacing between the two
                // titles.
                titleView.setPadding(DimenUtils.dpToPx(12.5f), 0, DimenUtils.dpToPx(12.5f), 0);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final per title view, so each listener keeps its own tab's
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        // The adapter takes effect only once the navigator is attached to the indicator here.
        indicator.setNavigator(navigator);
    }
}
