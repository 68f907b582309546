/*
 * Turns recurring bill definitions into concrete bill rows. generatePendingBills runs on an io
 * thread and first caches the holiday and workday lists from preferences into excludedDays and
 * includedDays. For each period bill it then builds the missing bills up to today or the end date,
 * inserts them, and records the last bill's date as that period's progress. It then tells the main
 * thread to post a change event and refresh widgets. buildBills walks a Calendar by day, week or
 * month, or day by day with a work-day filter, and createBill copies the period's fields onto each
 * date.
 */
package app.backup;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import com.melvetro.sbookkeeping.database.entity.PeriodBIllEntity;
import com.melvetro.sbookkeeping.event.BillChangeEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RecurringBillGenerator {
    // Days on which work-day bills are skipped
    public static List<Long> excludedDays;
    // Weekend days on which work-day bills are still created
    public static List<Long> includedDays;

    /**
     * fromDate is the date to count from. When skipFirst is true a bill already exists on
     * fromDate, so the first period is skipped.
     */
    public static List generateBills(PeriodBIllEntity entity, long fromDate, boolean skipFirst) {
        // buildBills always returns a list, which is empty when repeat matches none of its four
        // modes or when no date falls within range.
        return buildBills(entity, fromDate, skipFirst);
    }

    public static void generatePendingBills() {
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> flowableEmitter) throws Exception {
                // The static list is parsed only while it is still null, so later calls reuse it
                // and do not pick up changed preferences. When nothing is stored, it stays null,
                // which the filters treat as no list.
                String holidays = PrefHelper.getString(AppConfig.Cache.CONFIG_HOLIDAY_LIST, "");
                if (!TextUtils.isEmpty(holidays) && RecurringBillGenerator.excludedDays == null) {
                    RecurringBillGenerator.excludedDays = JsonUtils.parseList(holidays, Long.class);
                }
                // The same load-once rule applies to the list of weekend days that still count as
                // work days.
                String workdays = PrefHelper.getString(AppConfig.Cache.CONFIG_WORKDAY_LIST, "");
                if (!TextUtils.isEmpty(workdays) && RecurringBillGenerator.includedDays == null) {
                    RecurringBillGenerator.includedDays = JsonUtils.parseList(workdays, Long.class);
                }
                boolean hasNewBills = false;
                List periodBills = DbManager.getInstance().listPeriodBills();
                if (periodBills != null && periodBills.size() > 0) {
                    Iterator it = periodBills.iterator();
                    boolean savedAny = false;
                    while (it.hasNext()) {
                        PeriodBIllEntity periodBIllEntity = (PeriodBIllEntity) it.next();
                        // A zero date takes the first-run branch, which builds from startDate and
                        // includes startDate itself, but only when startDate falls no later than
                        // the end of today.
                        long lastPeriodBillDate = DbManager.getInstance().getLastPeriodBillDate(periodBIllEntity.periodId);
                        if (lastPeriodBillDate == 0) {
                            if (periodBIllEntity.startDate <= CalendarHelper.getDayEnd(System.currentTimeMillis())) {
                                List newBills = RecurringBillGenerator.generateBills(periodBIllEntity, periodBIllEntity.startDate, false);
                                if (newBills.size() > 0) {
                                    DbManager.getInstance().insertBills(newBills);
                                    // buildBills adds bills in date order, so the last element
                                    // holds the latest date, and storing it lets the next run
                                    // continue from there.
                                    DbManager.getInstance().updatePeriodBillDate(periodBIllEntity.periodId, ((BillEntity) newBills.get(newBills.size() - 1)).happenDate);
                                    savedAny = true;
                                }
                            }
                        } else if (lastPeriodBillDate < CalendarHelper.getDayStart(System.currentTimeMillis())) {
                            List newBills = RecurringBillGenerator.generateBills(periodBIllEntity, lastPeriodBillDate, true);
                            if (newBills.size() > 0) {
                                DbManager.getInstance().insertBills(newBills);
                                DbManager.getInstance().updatePeriodBillDate(periodBIllEntity.periodId, ((BillEntity) newBills.get(newBills.size() - 1)).happenDate);
                                savedAny = true;
                            }
                        }
                    }
                    hasNewBills = savedAny;
                }
                // One value is emitted: true only if at least one period had bills inserted on
                // this run.
                flowableEmitter.onNext(Boolean.valueOf(hasNewBills));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean hasNewBills) throws Exception {
                // The event carries no bill because any number of bills across periods may have
                // been added.
                if (hasNewBills.booleanValue()) {
                    EventBus.getDefault().post(new BillChangeEvent((BillEntity) null));
                    AppWidgetUpdater.updateAllWidgets();
                }
            }
        }, new Consumer<Throwable>() {
            // Errors raised during generation end here, so a failed run posts no event and
            // refreshes no widget.
            @Override
            public void accept(Throwable th) throws Exception {
            }
        });
    }

    /**
     * Builds one bill for the day held in calendar. MONTH is zero-based, hence the +1.
     */
    private static BillEntity createBill(PeriodBIllEntity periodBIllEntity, Calendar calendar) {
        BillEntity billEntity = new BillEntity();
        billEntity.billId = IdGenerator.generateId();
        // The calendar comes from buildBills set to a day start plus whole days or months, so the
        // date keeps that time of day.
        billEntity.happenDate = calendar.getTimeInMillis();
        boolean isExpense = false;
        // Type 0 maps to 0 and any other value to 1, and the type name is one of two fixed strings
        // chosen by the same test.
        billEntity.type = periodBIllEntity.type == 0 ? 0 : 1;
        if (periodBIllEntity.type == 0) {
            isExpense = true;
        }
        billEntity.typeName = isExpense ? "\u652f\u51fa" : "\u6536\u5165";
        billEntity.subType = periodBIllEntity.subType;
        billEntity.subTypeName = periodBIllEntity.subTypeName;
        // createDate is the moment the row is generated, while happenDate is the period date it
        // stands for.
        billEntity.createDate = System.currentTimeMillis();
        billEntity.money = periodBIllEntity.money;
        billEntity.remarks = periodBIllEntity.remarks;
        billEntity.bookId = periodBIllEntity.book_id;
        billEntity.year = calendar.get(Calendar.YEAR);
        billEntity.month = calendar.get(Calendar.MONTH) + 1;
        billEntity.day = calendar.get(Calendar.DAY_OF_MONTH);
        // extra1 links each generated bill back to its period by periodId.
        billEntity.extra1 = periodBIllEntity.periodId;
        // Without stored member data, extra3 gets a JSON list with one default member; otherwise
        // the period's extra2 text is copied as it stands.
        if (TextUtils.isEmpty(periodBIllEntity.extra2)) {
            List list = new ArrayList();
            MemberEntity member = ChartColors.createDefaultMember();
            member.memberName = "*#\u81ea\u5df1#*";
            // For a logged-in user, when the default member's type is 0, the member name marker is
            // replaced and the share fields are filled from UserHelper.
            if (UserHelper.isLoggedIn() && member.type == 0) {
                member.memberName = "##\u81ea\u5df1##";
                member.shareName = "*#" + UserHelper.getShowUserName() + "#*";
                member.shareHeadUrl = UserHelper.getUserHeaderUrl();
                member.shareUuid = UserHelper.getUserId();
            }
            list.add(member);
            billEntity.extra3 = JsonUtils.toJson(list);
        } else {
            billEntity.extra3 = periodBIllEntity.extra2;
        }
        return billEntity;
    }

    public static void createBillForToday(PeriodBIllEntity periodBIllEntity) {
        boolean shouldCreate;
        // Acts only when startDate falls on the current day; for any other day nothing is written.
        if (CalendarHelper.getDayStart(periodBIllEntity.startDate) == CalendarHelper.getDayStart(System.currentTimeMillis())) {
            boolean notExcluded = true;
            // Work-day rule: a day in excludedDays is never created. A weekend day is created when
            // includedDays is unloaded or lists it, and a weekday is created whenever it is not
            // excluded. Every other repeat mode creates the bill.
            if (periodBIllEntity.repeat == AppConfig.PeriodBill.REPEAT_WORK_DAY) {
                if (excludedDays != null && excludedDays.contains(Long.valueOf(CalendarHelper.getDayStart(periodBIllEntity.startDate)))) {
                    notExcluded = false;
                }
                if (CalendarHelper.isWeekend(periodBIllEntity.startDate)) {
                    // Example: a weekend start day that includedDays lists and excludedDays does
                    // not gives true; if excludedDays also lists it, the result is false.
                    shouldCreate = (includedDays == null || includedDays.contains(Long.valueOf(CalendarHelper.getDayStart(periodBIllEntity.startDate)))) ? notExcluded : false;
                } else {
                    shouldCreate = notExcluded;
                }
            } else {
                shouldCreate = true;
            }
            if (shouldCreate) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(periodBIllEntity.startDate);
                BillEntity billEntity = new BillEntity();
                billEntity.billId = IdGenerator.generateId();
                // Unlike createBill, happenDate here is startDate with its own time of day, not a
                // day start.
                billEntity.happenDate = periodBIllEntity.startDate;
                billEntity.type = periodBIllEntity.type == 0 ? 0 : 1;
                billEntity.typeName = periodBIllEntity.type == 0 ? "\u652f\u51fa" : "\u6536\u5165";
                billEntity.subType = periodBIllEntity.subType;
                billEntity.subTypeName = periodBIllEntity.subTypeName;
                billEntity.createDate = System.currentTimeMillis();
                billEntity.money = periodBIllEntity.money;
                billEntity.remarks = periodBIllEntity.remarks;
                billEntity.bookId = periodBIllEntity.book_id;
                billEntity.year = calendar.get(Calendar.YEAR);
                billEntity.month = calendar.get(Calendar.MONTH) + 1;
                billEntity.day = calendar.get(Calendar.DAY_OF_MONTH);
                billEntity.extra1 = periodBIllEntity.periodId;
                if (TextUtils.isEmpty(periodBIllEntity.extra2)) {
                    ArrayList members = new ArrayList();
                    MemberEntity member = ChartColors.createDefaultMember();
                    member.memberName = "*#\u81ea\u5df1#*";
                    if (UserHelper.isLoggedIn() && member.type == 0) {
                        member.memberName = "##\u81ea\u5df1##";
                        member.shareName = "*#" + UserHelper.getShowUserName() + "#*";
                        member.shareHeadUrl = UserHelper.getUserHeaderUrl();
                        member.shareUuid = UserHelper.getUserId();
                    }
                    members.add(member);
                    billEntity.extra3 = JsonUtils.toJson(members);
                } else {
                    billEntity.extra3 = periodBIllEntity.extra2;
                }
                // This runs synchronously on the calling thread: insert, record startDate as the
                // period's progress, then notify with the new bill and refresh widgets.
                DbManager.getInstance().insertBill(billEntity);
                DbManager.getInstance().updatePeriodBillDate(periodBIllEntity.periodId, periodBIllEntity.startDate);
                EventBus.getDefault().post(new BillChangeEvent(billEntity));
                AppWidgetUpdater.updateAllWidgets();
            }
        }
    }

    @NonNull
    private static List<BillEntity> buildBills(PeriodBIllEntity periodBIllEntity, long fromDate, boolean skipFirst) {
        // Each mode starts from the day start of fromDate, so the time of day in fromDate is
        // dropped.
        long startDay = CalendarHelper.getDayStart(fromDate);
        ArrayList bills = new ArrayList();
        // Daily mode, for example: from day D with skipFirst true and today D+2, the loop makes
        // bills for D+1 and D+2.
        if (periodBIllEntity.repeat == AppConfig.PeriodBill.REPEAT_DAY) {
            if (periodBIllEntity.repeatEndDate == AppConfig.PeriodBill.REPEAT_NEVER_END) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startDay);
                if (skipFirst) {
                    calendar.add(Calendar.DATE, 1);
                }
                // The bound is read again on each pass from the current time; dates after today's
                // start are never generated.
                while (calendar.getTimeInMillis() <= CalendarHelper.getDayStart(System.currentTimeMillis())) {
                    bills.add(createBill(periodBIllEntity, calendar));
                    calendar.add(Calendar.DATE, 1);
                }
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startDay);
                if (skipFirst) {
                    calendar.add(Calendar.DATE, 1);
                }
                // With an end date, the bound is the day start of whichever comes first, now or
                // repeatEndDate, so the end day itself is still included.
                while (calendar.getTimeInMillis() <= CalendarHelper.getDayStart(Math.min(System.currentTimeMillis(), periodBIllEntity.repeatEndDate))) {
                    bills.add(createBill(periodBIllEntity, calendar));
                    calendar.add(Calendar.DATE, 1);
                }
            }
        } else if (periodBIllEntity.repeat == AppConfig.PeriodBill.REPEAT_WEEK) {
            if (periodBIllEntity.repeatEndDate == AppConfig.PeriodBill.REPEAT_NEVER_END) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startDay);
                if (skipFirst) {
                    calendar.add(Calendar.DATE, 7);
                }
                while (calendar.getTimeInMillis() <= CalendarHelper.getDayStart(System.currentTimeMillis())) {
                    bills.add(createBill(periodBIllEntity, calendar));
                    calendar.add(Calendar.DATE, 7);
                }
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startDay);
                if (skipFirst) {
                    calendar.add(Calendar.DATE, 7);
                }
                while (calendar.getTimeInMillis() <= CalendarHelper.getDayStart(Math.min(System.currentTimeMillis(), periodBIllEntity.repeatEndDate))) {
                    bills.add(createBill(periodBIllEntity, calendar));
                    calendar.add(Calendar.DATE, 7);
                }
            }
        } else if (periodBIllEntity.repeat == AppConfig.PeriodBill.REPEAT_MONTH) {
            if (periodBIllEntity.repeatEndDate == AppConfig.PeriodBill.REPEAT_NEVER_END) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startDay);
                // The day of the month is kept because Calendar clamps when it adds months.
                // Starting on the 31st: adding a month can land on the 28th of a 28-day month,
                // which is skipped. The next add moves to the 28th of a 31-day month, where set
                // restores the 31st.
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                if (skipFirst) {
                    calendar.add(Calendar.MONTH, 1);
                }
                while (calendar.getTimeInMillis() <= CalendarHelper.getDayStart(System.currentTimeMillis())) {
                    // months too short for the original day are skipped
                    if (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) >= dayOfMonth) {
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // Setting the day can move the date forward past today, such as from the
                        // clamped 28th to the 31st, so the bound is checked again before adding.
                        if (calendar.getTimeInMillis() <= CalendarHelper.getDayStart(System.currentTimeMillis())) {
                            bills.add(createBill(periodBIllEntity, calendar));
                        }
                    }
                    calendar.add(Calendar.MONTH, 1);
                }
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startDay);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                if (skipFirst) {
                    calendar.add(Calendar.MONTH, 1);
                }
                // The end date is reduced to its day start before the min, and the same bound is
                // checked again after the day of the month is set.
                while (calendar.getTimeInMillis() <= CalendarHelper.getDayStart(Math.min(System.currentTimeMillis(), CalendarHelper.getDayStart(periodBIllEntity.repeatEndDate)))) {
                    if (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) >= dayOfMonth) {
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        if (calendar.getTimeInMillis() <= CalendarHelper.getDayStart(Math.min(System.currentTimeMillis(), CalendarHelper.getDayStart(periodBIllEntity.repeatEndDate)))) {
                            bills.add(createBill(periodBIllEntity, calendar));
                        }
                    }
                    calendar.add(Calendar.MONTH, 1);
                }
            }
        } else if (periodBIllEntity.repeat == AppConfig.PeriodBill.REPEAT_WORK_DAY) {
            if (periodBIllEntity.repeatEndDate == AppConfig.PeriodBill.REPEAT_NEVER_END) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startDay);
                if (skipFirst) {
                    calendar.add(Calendar.DATE, 1);
                }
                while (calendar.getTimeInMillis() <= CalendarHelper.getDayStart(System.currentTimeMillis())) {
                    // Both lists hold day-start values, so each day is tested by its own day
                    // start.
                    if (excludedDays == null || !excludedDays.contains(Long.valueOf(CalendarHelper.getDayStart(calendar.getTimeInMillis())))) {
                        if (CalendarHelper.isWeekend(calendar.getTimeInMillis())) {
                            if (includedDays != null && includedDays.contains(Long.valueOf(CalendarHelper.getDayStart(calendar.getTimeInMillis())))) {
                                bills.add(createBill(periodBIllEntity, calendar));
                            }
                        } else {
                            bills.add(createBill(periodBIllEntity, calendar));
                        }
                    }
                    calendar.add(Calendar.DATE, 1);
                }
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startDay);
                if (skipFirst) {
                    calendar.add(Calendar.DATE, 1);
                }
                while (calendar.getTimeInMillis() <= CalendarHelper.getDayStart(Math.min(System.currentTimeMillis(), periodBIllEntity.repeatEndDate))) {
                    if (excludedDays == null || !excludedDays.contains(Long.valueOf(CalendarHelper.getDayStart(calendar.getTimeInMillis())))) {
                        if (CalendarHelper.isWeekend(calendar.getTimeInMillis())) {
                            if (includedDays != null && includedDays.contains(Long.valueOf(CalendarHelper.getDayStart(calendar.getTimeInMillis())))) {
                                bills.add(createBill(periodBIllEntity, calendar));
                            }
                        } else {
                            bills.add(createBill(periodBIllEntity, calendar));
                        }
                    }
                    calendar.add(Calendar.DATE, 1);
                }
            }
        }
        // Bills come back in ascending date order, which the callers rely on when they take the
        // last element as the newest date.
        return bills;
    }
}
