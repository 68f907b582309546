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

/**
 * Expands recurring bill templates into dated BillEntity rows, catching up from each template's
 * last generated date to today.
 */
public class RecurringBillGenerator {
    // Days on which work-day bills are skipped
    public static List<Long> excludedDays;
    // Weekend days on which work-day bills are still created
    public static List<Long> includedDays;

    /**
     * j is the date to count from. When z is true a bill already exists on j, so the first period
     * is skipped.
     */
    public static List generateBills(PeriodBIllEntity entity, long j, boolean z) {
        return buildBills(entity, j, z);
    }

    /**
     * Holiday and workday lists load only while still null, so they are read once per process. An
     * empty preference leaves a list null, and the rules below then treat it as having no entries.
     */
    public static void generatePendingBills() {
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> flowableEmitter) throws Exception {
                String holidays = PrefHelper.getString(AppConfig.Cache.CONFIG_HOLIDAY_LIST, "");
                if (!TextUtils.isEmpty(holidays) && RecurringBillGenerator.excludedDays == null) {
                    RecurringBillGenerator.excludedDays = JsonUtils.parseList(holidays, Long.class);
                }
                String workdays = PrefHelper.getString(AppConfig.Cache.CONFIG_WORKDAY_LIST, "");
                if (!TextUtils.isEmpty(workdays) && RecurringBillGenerator.includedDays == null) {
                    RecurringBillGenerator.includedDays = JsonUtils.parseList(workdays, Long.class);
                }
                boolean z = false;
                // Runs on the io scheduler. The single result reaches the main thread and is true
                // only when at least one template saved bills.
                List listPeriodBills = DbManager.getInstance().listPeriodBills();
                if (listPeriodBills != null && listPeriodBills.size() > 0) {
                    Iterator it = listPeriodBills.iterator();
                    boolean z2 = false;
                    while (it.hasNext()) {
                        PeriodBIllEntity periodBIllEntity = (PeriodBIllEntity) it.next();
                        long lastPeriodBillDate = DbManager.getInstance().getLastPeriodBillDate(periodBIllEntity.periodId);
                        // A zero date means this template has no generated bill yet, so generation
                        // starts at startDate and includes that day.
                        if (lastPeriodBillDate == 0) {
                            // This compares against the end of today, so a template starting later
                            // today still produces today's bill.
                            if (periodBIllEntity.startDate <= CalendarHelper.getDayEnd(System.currentTimeMillis())) {
                                List generateBills = RecurringBillGenerator.generateBills(periodBIllEntity, periodBIllEntity.startDate, false);
                                if (generateBills.size() > 0) {
                                    DbManager.getInstance().insertBills(generateBills);
                                    // Bills come back in ascending date order, so the last one
                                    // becomes the new marker for the next run.
                                    DbManager.getInstance().updatePeriodBillDate(periodBIllEntity.periodId, ((BillEntity) generateBills.get(generateBills.size() - 1)).happenDate);
                                    z2 = true;
                                }
                            }
                        } else if (lastPeriodBillDate < CalendarHelper.getDayStart(System.currentTimeMillis())) {
                            List generateBills2 = RecurringBillGenerator.generateBills(periodBIllEntity, lastPeriodBillDate, true);
                            if (generateBills2.size() > 0) {
                                DbManager.getInstance().insertBills(generateBills2);
                                DbManager.getInstance().updatePeriodBillDate(periodBIllEntity.periodId, ((BillEntity) generateBills2.get(generateBills2.size() - 1)).happenDate);
                                z2 = true;
                            }
                        }
                    }
                    z = z2;
                }
                flowableEmitter.onNext(Boolean.valueOf(z));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean bool) throws Exception {
                if (bool.booleanValue()) {
                    EventBus.getDefault().post(new BillChangeEvent((BillEntity) null));
                    AppWidgetUpdater.updateAllWidgets();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
            }
        });
    }

    /**
     * Builds one bill for the day held in calendar. Fields 1, 2 and 5 are YEAR, MONTH and
     * DAY_OF_MONTH, and MONTH is zero-based, hence the +1.
     */
    private static BillEntity createBill(PeriodBIllEntity periodBIllEntity, Calendar calendar) {
        BillEntity billEntity = new BillEntity();
        billEntity.billId = IdGenerator.generateId();
        billEntity.happenDate = calendar.getTimeInMillis();
        boolean z = false;
        // Type 0 stays 0 and every other type becomes 1. typeName follows the same split.
        billEntity.type = periodBIllEntity.type == 0 ? 0 : 1;
        if (periodBIllEntity.type == 0) {
            z = true;
        }
        billEntity.typeName = z ? "\u652f\u51fa" : "\u6536\u5165";
        billEntity.subType = periodBIllEntity.subType;
        billEntity.subTypeName = periodBIllEntity.subTypeName;
        billEntity.createDate = System.currentTimeMillis();
        billEntity.money = periodBIllEntity.money;
        billEntity.remarks = periodBIllEntity.remarks;
        billEntity.bookId = periodBIllEntity.book_id;
        billEntity.year = calendar.get(1);
        billEntity.month = calendar.get(2) + 1;
        billEntity.day = calendar.get(5);
        // extra1 links the bill back to its template's periodId.
        billEntity.extra1 = periodBIllEntity.periodId;
        // With no member list on the template, a one-member default list is stored. Its share
        // fields are filled only for a logged-in user and a member of type 0.
        if (TextUtils.isEmpty(periodBIllEntity.extra2)) {
            List list = new ArrayList();
            MemberEntity createDefaultMember = ChartColors.createDefaultMember();
            createDefaultMember.memberName = "*#\u81ea\u5df1#*";
            if (UserHelper.isLoggedIn() && createDefaultMember.type == 0) {
                createDefaultMember.memberName = "##\u81ea\u5df1##";
                createDefaultMember.shareName = "*#" + UserHelper.getShowUserName() + "#*";
                createDefaultMember.shareHeadUrl = UserHelper.getUserHeaderUrl();
                createDefaultMember.shareUuid = UserHelper.getUserId();
            }
            list.add(createDefaultMember);
            billEntity.extra3 = JsonUtils.toJson(list);
        } else {
            billEntity.extra3 = periodBIllEntity.extra2;
        }
        return billEntity;
    }

    /**
     * Creates a bill only when startDate falls on today's date. The work-day rule matches
     * buildBills, except that here a weekend start passes when includedDays is null.
     */
    public static void createBillForToday(PeriodBIllEntity periodBIllEntity) {
        boolean z;
        if (CalendarHelper.getDayStart(periodBIllEntity.startDate) == CalendarHelper.getDayStart(System.currentTimeMillis())) {
            boolean z2 = true;
            if (periodBIllEntity.repeat == AppConfig.PeriodBill.REPEAT_WORK_DAY) {
                if (excludedDays != null && excludedDays.contains(Long.valueOf(CalendarHelper.getDayStart(periodBIllEntity.startDate)))) {
                    z2 = false;
                }
                if (CalendarHelper.isWeekend(periodBIllEntity.startDate)) {
                    z = (includedDays == null || includedDays.contains(Long.valueOf(CalendarHelper.getDayStart(periodBIllEntity.startDate)))) ? z2 : false;
                } else {
                    z = z2;
                }
            } else {
                z = true;
            }
            if (z) {
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(periodBIllEntity.startDate);
                BillEntity billEntity2 = new BillEntity();
                billEntity2.billId = IdGenerator.generateId();
                billEntity2.happenDate = periodBIllEntity.startDate;
                billEntity2.type = periodBIllEntity.type == 0 ? 0 : 1;
                billEntity2.typeName = periodBIllEntity.type == 0 ? "\u652f\u51fa" : "\u6536\u5165";
                billEntity2.subType = periodBIllEntity.subType;
                billEntity2.subTypeName = periodBIllEntity.subTypeName;
                billEntity2.createDate = System.currentTimeMillis();
                billEntity2.money = periodBIllEntity.money;
                billEntity2.remarks = periodBIllEntity.remarks;
                billEntity2.bookId = periodBIllEntity.book_id;
                billEntity2.year = instance.get(1);
                billEntity2.month = instance.get(2) + 1;
                billEntity2.day = instance.get(5);
                billEntity2.extra1 = periodBIllEntity.periodId;
                if (TextUtils.isEmpty(periodBIllEntity.extra2)) {
                    ArrayList arrayList = new ArrayList();
                    MemberEntity createDefaultMember = ChartColors.createDefaultMember();
                    createDefaultMember.memberName = "*#\u81ea\u5df1#*";
                    if (UserHelper.isLoggedIn() && createDefaultMember.type == 0) {
                        createDefaultMember.memberName = "##\u81ea\u5df1##";
                        createDefaultMember.shareName = "*#" + UserHelper.getShowUserName() + "#*";
                        createDefaultMember.shareHeadUrl = UserHelper.getUserHeaderUrl();
                        createDefaultMember.shareUuid = UserHelper.getUserId();
                    }
                    arrayList.add(createDefaultMember);
                    billEntity2.extra3 = JsonUtils.toJson(arrayList);
                } else {
                    billEntity2.extra3 = periodBIllEntity.extra2;
                }
                DbManager.getInstance().insertBill(billEntity2);
                // Moving the marker to startDate lets generatePendingBills continue from the next
                // period without creating this day again.
                DbManager.getInstance().updatePeriodBillDate(periodBIllEntity.periodId, periodBIllEntity.startDate);
                EventBus.getDefault().post(new BillChangeEvent(billEntity2));
                AppWidgetUpdater.updateAllWidgets();
            }
        }
    }

    /**
     * Returns an empty list for an unknown repeat value. Every loop compares day-start times and
     * stops at today, or at repeatEndDate when that comes first.
     */
    @NonNull
    private static List<BillEntity> buildBills(PeriodBIllEntity periodBIllEntity, long j, boolean z) {
        long startDay = CalendarHelper.getDayStart(j);
        ArrayList arrayList = new ArrayList();
        if (periodBIllEntity.repeat == AppConfig.PeriodBill.REPEAT_DAY) {
            if (periodBIllEntity.repeatEndDate == AppConfig.PeriodBill.REPEAT_NEVER_END) {
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(startDay);
                if (z) {
                    // Skips the day that already has a bill.
                    instance.add(5, 1);
                }
                while (instance.getTimeInMillis() <= CalendarHelper.getDayStart(System.currentTimeMillis())) {
                    arrayList.add(createBill(periodBIllEntity, instance));
                    instance.add(5, 1);
                }
            } else {
                Calendar instance2 = Calendar.getInstance();
                instance2.setTimeInMillis(startDay);
                if (z) {
                    instance2.add(5, 1);
                }
                while (instance2.getTimeInMillis() <= CalendarHelper.getDayStart(Math.min(System.currentTimeMillis(), periodBIllEntity.repeatEndDate))) {
                    arrayList.add(createBill(periodBIllEntity, instance2));
                    instance2.add(5, 1);
                }
            }
        } else if (periodBIllEntity.repeat == AppConfig.PeriodBill.REPEAT_WEEK) {
            if (periodBIllEntity.repeatEndDate == AppConfig.PeriodBill.REPEAT_NEVER_END) {
                Calendar instance3 = Calendar.getInstance();
                instance3.setTimeInMillis(startDay);
                if (z) {
                    instance3.add(5, 7);
                }
                while (instance3.getTimeInMillis() <= CalendarHelper.getDayStart(System.currentTimeMillis())) {
                    arrayList.add(createBill(periodBIllEntity, instance3));
                    instance3.add(5, 7);
                }
            } else {
                Calendar instance4 = Calendar.getInstance();
                instance4.setTimeInMillis(startDay);
                if (z) {
                    instance4.add(5, 7);
                }
                while (instance4.getTimeInMillis() <= CalendarHelper.getDayStart(Math.min(System.currentTimeMillis(), periodBIllEntity.repeatEndDate))) {
                    arrayList.add(createBill(periodBIllEntity, instance4));
                    instance4.add(5, 7);
                }
            }
        } else if (periodBIllEntity.repeat == AppConfig.PeriodBill.REPEAT_MONTH) {
            if (periodBIllEntity.repeatEndDate == AppConfig.PeriodBill.REPEAT_NEVER_END) {
                Calendar instance5 = Calendar.getInstance();
                instance5.setTimeInMillis(startDay);
                // The original day of month is kept. Calendar.add clamps it in short months, and
                // set restores it afterwards.
                int i = instance5.get(5);
                if (z) {
                    instance5.add(2, 1);
                }
                while (instance5.getTimeInMillis() <= CalendarHelper.getDayStart(System.currentTimeMillis())) {
                    // months too short for the original day are skipped
                    if (instance5.getActualMaximum(5) >= i) {
                        instance5.set(5, i);
                        if (instance5.getTimeInMillis() <= CalendarHelper.getDayStart(System.currentTimeMillis())) {
                            arrayList.add(createBill(periodBIllEntity, instance5));
                        }
                    }
                    instance5.add(2, 1);
                }
            } else {
                Calendar instance6 = Calendar.getInstance();
                instance6.setTimeInMillis(startDay);
                int i2 = instance6.get(5);
                if (z) {
                    instance6.add(2, 1);
                }
                // The end bound here is the start of repeatEndDate's day.
                while (instance6.getTimeInMillis() <= CalendarHelper.getDayStart(Math.min(System.currentTimeMillis(), CalendarHelper.getDayStart(periodBIllEntity.repeatEndDate)))) {
                    if (instance6.getActualMaximum(5) >= i2) {
                        instance6.set(5, i2);
                        if (instance6.getTimeInMillis() <= CalendarHelper.getDayStart(Math.min(System.currentTimeMillis(), CalendarHelper.getDayStart(periodBIllEntity.repeatEndDate)))) {
                            arrayList.add(createBill(periodBIllEntity, instance6));
                        }
                    }
                    instance6.add(2, 1);
                }
            }
        } else if (periodBIllEntity.repeat == AppConfig.PeriodBill.REPEAT_WORK_DAY) {
            if (periodBIllEntity.repeatEndDate == AppConfig.PeriodBill.REPEAT_NEVER_END) {
                Calendar instance7 = Calendar.getInstance();
                instance7.setTimeInMillis(startDay);
                if (z) {
                    instance7.add(5, 1);
                }
                while (instance7.getTimeInMillis() <= CalendarHelper.getDayStart(System.currentTimeMillis())) {
                    // Excluded days never get a bill. Weekend days get one only when they are in
                    // includedDays, so a null includedDays skips every weekend.
                    if (excludedDays == null || !excludedDays.contains(Long.valueOf(CalendarHelper.getDayStart(instance7.getTimeInMillis())))) {
                        if (CalendarHelper.isWeekend(instance7.getTimeInMillis())) {
                            if (includedDays != null && includedDays.contains(Long.valueOf(CalendarHelper.getDayStart(instance7.getTimeInMillis())))) {
                                arrayList.add(createBill(periodBIllEntity, instance7));
                            }
                        } else {
                            arrayList.add(createBill(periodBIllEntity, instance7));
                        }
                    }
                    instance7.add(5, 1);
                }
            } else {
                Calendar instance8 = Calendar.getInstance();
                instance8.setTimeInMillis(startDay);
                if (z) {
                    instance8.add(5, 1);
                }
                while (instance8.getTimeInMillis() <= CalendarHelper.getDayStart(Math.min(System.currentTimeMillis(), periodBIllEntity.repeatEndDate))) {
                    if (excludedDays == null || !excludedDays.contains(Long.valueOf(CalendarHelper.getDayStart(instance8.getTimeInMillis())))) {
                        if (CalendarHelper.isWeekend(instance8.getTimeInMillis())) {
                            if (includedDays != null && includedDays.contains(Long.valueOf(CalendarHelper.getDayStart(instance8.getTimeInMillis())))) {
                                arrayList.add(createBill(periodBIllEntity, instance8));
                            }
                        } else {
                            arrayList.add(createBill(periodBIllEntity, instance8));
                        }
                    }
                    instance8.add(5, 1);
                }
            }
        }
        return arrayList;
    }
}
