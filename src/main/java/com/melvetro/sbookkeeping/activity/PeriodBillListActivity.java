/*
 * Shows the stored periodic bills as a list, each item carrying how many records that bill has
 * produced and a text giving its next run date, or saying its cycle is complete. onViewInitialized
 * loads all bills on an io thread, converts each through convertEntity and hands the list to the
 * adapter on the main thread. onEvent runs the same conversion for bills added or modified in the
 * editor and patches the adapter's data in place, so it relies on adapter and recyclerView already
 * being set by onViewInitialized. The activity registers with EventBus in onCreate and unregisters
 * in onDestroy. Tapping an item opens the editor with its stored entity, and the add button opens
 * it empty.
 */
package com.melvetro.sbookkeeping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.PeriodBIllEntity;
import com.melvetro.sbookkeeping.entity.PeriodBillListItemEntity;
import com.melvetro.sbookkeeping.event.PeriodBillEditEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.backup.AppConfig;
import app.backup.BillChartUtils;
import app.backup.CalendarHelper;
import app.backup.DbManager;
import app.backup.FormatUtils;
import app.backup.RecurringBillGenerator;
import app.backup.PeriodBillAdapter;
import app.backup.ToastUtils;


import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class PeriodBillListActivity extends BaseActivity {

    /**
     * Backing list is also edited directly in onEvent through getData(), followed by the matching
     * notify call.
     */
    private PeriodBillAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public int provideContentView() {
        return R.layout.activity_period_bill;
    }

    @Override
    public void performDataRequest() {

    }

    /**
     * Copies the stored fields and then chooses the next-run text. It splits on whether startDate
     * is still ahead of now (first run pending) or already reached (recurring runs). Each branch
     * returns as soon as the text is set.
     */
    private PeriodBillListItemEntity convertEntity(PeriodBIllEntity entity) {
        PeriodBillListItemEntity newEntity = new PeriodBillListItemEntity();
        newEntity.id = entity.id;
        newEntity.instance = entity;
        newEntity.type = entity.type;
        newEntity.subType = entity.subType;
        newEntity.subTypeName = entity.subTypeName;
        newEntity.startDate = entity.startDate;
        newEntity.repeatRule = entity.repeat;
        newEntity.repeatEndDate = entity.repeatEndDate;
        newEntity.remark = entity.remarks;
        newEntity.money = entity.money;
        // Runs a database count for each converted entity, on whichever thread calls
        // convertEntity: io during the initial load, the main thread in onEvent.
        newEntity.recordCnt = DbManager.getInstance().countPeriodBillRecords(entity.periodId);
        // Raw millisecond comparison, so a start time later today still counts as a future start.
        if (newEntity.startDate > System.currentTimeMillis()) {
            // Workday rule with a pending start: walk forward day by day from the start date until
            // a day passes both filters below.
            if (entity.repeat == AppConfig.PeriodBill.REPEAT_WORK_DAY) {
                // 循环到 工作日
                long repeatEndDate = entity.repeatEndDate;
                if (repeatEndDate == (AppConfig.PeriodBill.REPEAT_NEVER_END)) {
                    Calendar now = Calendar.getInstance();
                    now.setTimeInMillis(entity.startDate);
                    while (true) {
                        // Exclusions are checked first, so a day in both excludedDays and
                        // includedDays is still skipped; a null set means nothing is excluded.
                        if (RecurringBillGenerator.excludedDays != null && RecurringBillGenerator.excludedDays.contains(CalendarHelper.toDayNumber(now.getTimeInMillis()))) {
                            now.add(Calendar.DATE, 1);
                            continue;
                        }
                        // A weekend day is kept only if includedDays lists it, and a null
                        // includedDays skips every weekend. Example: start on a Saturday with both
                        // sets null; Saturday and Sunday are skipped and Monday is shown.
                        if (CalendarHelper.isWeekend(now.getTimeInMillis()) && (RecurringBillGenerator.includedDays == null || !RecurringBillGenerator.includedDays.contains(CalendarHelper.toDayNumber(now.getTimeInMillis())))) {
                            now.add(Calendar.DATE, 1);
                            continue;
                        }
                        newEntity.nextExecuteStr = "下次执行时间" + FormatUtils.formatDate(now.getTimeInMillis());
                        return newEntity;
                    }
                } else {
                    // End date still ahead: find the first eligible day the same way, then check
                    // it against the end date.
                    if (repeatEndDate > System.currentTimeMillis()) {
                        Calendar now = Calendar.getInstance();
                        now.setTimeInMillis(entity.startDate);
                        while (true) {
                            if (RecurringBillGenerator.excludedDays != null && RecurringBillGenerator.excludedDays.contains(CalendarHelper.toDayNumber(now.getTimeInMillis()))) {
                                now.add(Calendar.DATE, 1);
                                continue;
                            }
                            if (CalendarHelper.isWeekend(now.getTimeInMillis()) && (RecurringBillGenerator.includedDays == null || !RecurringBillGenerator.includedDays.contains(CalendarHelper.toDayNumber(now.getTimeInMillis())))) {
                                now.add(Calendar.DATE, 1);
                                continue;
                            }
                            // Compared as day numbers, so a next run falling on the end day itself
                            // is still shown as a run.
                            if (CalendarHelper.toDayNumber(now.getTimeInMillis()) <= CalendarHelper.toDayNumber(repeatEndDate)) {
                                newEntity.nextExecuteStr = "下次执行时间" + FormatUtils.formatDate(now.getTimeInMillis());
                            } else {
                                newEntity.nextExecuteStr = "已完成此次周期记账";
                            }
                            return newEntity;
                        }
                    } else {
                        // End date already passed, so no further run is shown.
                        newEntity.nextExecuteStr = "已完成此次周期记账";
                        return newEntity;
                    }
                }
            } else {
                // For any rule other than workday, a pending first run is simply the start date.
                newEntity.nextExecuteStr = "下次执行时间" + FormatUtils.formatDate(entity.startDate);
                return newEntity;
            }
        } else {
            // Start already reached: the next run is computed from today, not from startDate.
            if (entity.repeat == AppConfig.PeriodBill.REPEAT_DAY) {
                long repeatEndDate = entity.repeatEndDate;
                if (repeatEndDate == AppConfig.PeriodBill.REPEAT_NEVER_END) {
                    Calendar now = Calendar.getInstance();
                    // Daily: the next run is always tomorrow at the current time of day, whatever
                    // time startDate had.
                    now.add(Calendar.DATE, 1);
                    newEntity.nextExecuteStr = "下次执行时间" + FormatUtils.formatDate(now.getTimeInMillis());
                    return newEntity;
                } else {
                    if (repeatEndDate > System.currentTimeMillis()) {
                        Calendar now = Calendar.getInstance();
                        now.add(Calendar.DATE, 1);
                        newEntity.nextExecuteStr = "下次执行时间" + FormatUtils.formatDate(now.getTimeInMillis());
                        return newEntity;
                    } else {
                        newEntity.nextExecuteStr = "已完成此次周期记账";
                        return newEntity;
                    }
                }
            } else if (entity.repeat == AppConfig.PeriodBill.REPEAT_MONTH) {
                long repeatEndDate = entity.repeatEndDate;
                if (repeatEndDate == AppConfig.PeriodBill.REPEAT_NEVER_END) {
                    // Monthly with no end: the next occurrence of the start's day of month, from
                    // nextMonthlyDate.
                    newEntity.nextExecuteStr = "下次执行时间" + FormatUtils.formatDate(nextMonthlyDate(entity).getTimeInMillis());
                    return newEntity;
                } else {
                    if (repeatEndDate > System.currentTimeMillis()) {
                        Calendar nexDate = nextMonthlyDate(entity);
                        if (CalendarHelper.toDayNumber(nexDate.getTimeInMillis()) <= repeatEndDate) {
                            newEntity.nextExecuteStr = "下次执行时间" + FormatUtils.formatDate(nexDate.getTimeInMillis());
                        } else {
                            newEntity.nextExecuteStr = "已完成此次周期记账";
                        }
                        return newEntity;
                    } else {
                        newEntity.nextExecuteStr = "已完成此次周期记账";
                        return newEntity;
                    }
                }
            } else if (entity.repeat == AppConfig.PeriodBill.REPEAT_WEEK) {
                long repeatEndDate = entity.repeatEndDate;
                if (repeatEndDate == AppConfig.PeriodBill.REPEAT_NEVER_END) {
                    // Weekly with no end: the next occurrence of the start's weekday, from
                    // nextWeeklyDate.
                    newEntity.nextExecuteStr = "下次执行时间" + FormatUtils.formatDate(nextWeeklyDate(entity).getTimeInMillis());
                    return newEntity;
                } else {
                    if (repeatEndDate > System.currentTimeMillis()) {
                        Calendar nexDate = nextWeeklyDate(entity);
                        if (CalendarHelper.toDayNumber(nexDate.getTimeInMillis()) <= repeatEndDate) {
                            newEntity.nextExecuteStr = "下次执行时间" + FormatUtils.formatDate(nexDate.getTimeInMillis());
                        } else {
                            newEntity.nextExecuteStr = "已完成此次周期记账";
                        }
                        return newEntity;
                    } else {
                        newEntity.nextExecuteStr = "已完成此次周期记账";
                        return newEntity;
                    }
                }
            } else if (entity.repeat == AppConfig.PeriodBill.REPEAT_WORK_DAY) {
                // 循环到 工作日
                long repeatEndDate = entity.repeatEndDate;
                // Unlike the pending-start case, this walk begins at tomorrow, so today is never
                // offered as the next run.
                if (repeatEndDate == (AppConfig.PeriodBill.REPEAT_NEVER_END)) {
                    Calendar now = Calendar.getInstance();
                    now.add(Calendar.DATE, 1);
                    while (true) {
                        if (RecurringBillGenerator.excludedDays != null && RecurringBillGenerator.excludedDays.contains(CalendarHelper.toDayNumber(now.getTimeInMillis()))) {
                            now.add(Calendar.DATE, 1);
                            continue;
                        }
                        if (CalendarHelper.isWeekend(now.getTimeInMillis()) && (RecurringBillGenerator.includedDays == null || !RecurringBillGenerator.includedDays.contains(CalendarHelper.toDayNumber(now.getTimeInMillis())))) {
                            now.add(Calendar.DATE, 1);
                            continue;
                        }
                        newEntity.nextExecuteStr = "下次执行时间" + FormatUtils.formatDate(now.getTimeInMillis());
                        return newEntity;
                    }
                } else {
                    if (repeatEndDate > System.currentTimeMillis()) {
                        Calendar now = Calendar.getInstance();
                        now.add(Calendar.DATE, 1);
                        while (true) {
                            if (RecurringBillGenerator.excludedDays != null && RecurringBillGenerator.excludedDays.contains(CalendarHelper.toDayNumber(now.getTimeInMillis()))) {
                                now.add(Calendar.DATE, 1);
                                continue;
                            }
                            if (CalendarHelper.isWeekend(now.getTimeInMillis()) && (RecurringBillGenerator.includedDays == null || !RecurringBillGenerator.includedDays.contains(CalendarHelper.toDayNumber(now.getTimeInMillis())))) {
                                now.add(Calendar.DATE, 1);
                                continue;
                            }
                            // Whole-day comparison again, so a workday landing on the end day is
                            // still a valid run.
                            if (CalendarHelper.toDayNumber(now.getTimeInMillis()) <= CalendarHelper.toDayNumber(repeatEndDate)) {
                                newEntity.nextExecuteStr = "下次执行时间" + FormatUtils.formatDate(now.getTimeInMillis());
                            } else {
                                newEntity.nextExecuteStr = "已完成此次周期记账";
                            }
                            return newEntity;
                        }
                    } else {
                        newEntity.nextExecuteStr = "已完成此次周期记账";
                        return newEntity;
                    }
                }
            }
        }
        // Reached only when the start has passed and the repeat rule is none of day, week, month
        // or workday; nextExecuteStr is not assigned in that case.
        return newEntity;
    }

    @NonNull
    private Calendar nextWeeklyDate(PeriodBIllEntity entity) {
        // Returns a date strictly after today on the start's weekday, keeping the current time of
        // day. Example: start weekday 2, today 5 gives 7 + 2 - 5 = 4 days ahead; the same weekday
        // as today gives 7.
        int dayofWeek = CalendarHelper.getWeekDay(entity.startDate);
        int todayOfWeek = CalendarHelper.getWeekDay(System.currentTimeMillis());
        Calendar nexDate = Calendar.getInstance();
        if (todayOfWeek == dayofWeek) {
            nexDate.add(Calendar.DATE, 7);
        } else if (todayOfWeek < dayofWeek) {
            nexDate.add(Calendar.DATE, dayofWeek - todayOfWeek);
        } else {
            nexDate.add(Calendar.DATE, 7 + dayofWeek - todayOfWeek);
        }
        return nexDate;
    }

    @NonNull
    private Calendar nextMonthlyDate(PeriodBIllEntity entity) {
        // Takes only the day of month from startDate and finds its next occurrence strictly after
        // today, skipping months too short to hold it. Example: the start is on the 31st and today
        // is Jan 31; adding a month gives Feb 28 or 29, the loop moves on to March, and the result
        // is Mar 31.
        Calendar tmp = Calendar.getInstance();
        tmp.setTimeInMillis(entity.startDate);
        int dayofMonth = tmp.get(Calendar.DATE);
        tmp.setTimeInMillis(System.currentTimeMillis());
        int todayOfMonth = tmp.get(Calendar.DATE);
        Calendar nextDate = Calendar.getInstance();
        if (todayOfMonth == dayofMonth) {
            nextDate.add(Calendar.MONTH, 1);
            // add(MONTH) clamps the day to the shorter month, but getActualMaximum only looks at
            // the month, so the loop still skips every month with fewer days than dayofMonth.
            while (nextDate.getActualMaximum(Calendar.DAY_OF_MONTH) < dayofMonth) {
                nextDate.add(Calendar.MONTH, 1);
            }
            nextDate.set(Calendar.DAY_OF_MONTH, dayofMonth);
            return nextDate;
        } else if (todayOfMonth < dayofMonth) {
            // The start's day is still ahead this month, so the search begins in the current
            // month.
            while (nextDate.getActualMaximum(Calendar.DAY_OF_MONTH) < dayofMonth) {
                nextDate.add(Calendar.MONTH, 1);
            }
            // Setting the day keeps the current time of day from getInstance().
            nextDate.set(Calendar.DAY_OF_MONTH, dayofMonth);
            return nextDate;
        } else {
            nextDate.add(Calendar.MONTH, 1);
            while (nextDate.getActualMaximum(Calendar.DAY_OF_MONTH) < dayofMonth) {
                nextDate.add(Calendar.MONTH, 1);
            }
            nextDate.set(Calendar.DAY_OF_MONTH, dayofMonth);
            return nextDate;
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Registering here lets onEvent receive add, modify and delete events posted while this
        // list is open.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PeriodBillEditEvent e) {
        // Event type 1 adds the item at the top and scrolls to it; 2 replaces the item with the
        // same id; 3 removes it. Other types, and ids not found, leave the list unchanged.
        if (e.type == 1) {
            // add
            adapter.addData(0, convertEntity(e.entity));
            recyclerView.scrollToPosition(0);
        } else if (e.type == 2) {
            // modify
            List<PeriodBillListItemEntity> datas = adapter.getData();
            int size = datas.size();
            for (int i = 0; i < size; ++i) {
                if (datas.get(i).id == e.entity.id) {
                    // Replaces the item in the adapter's own list, so the single notifyItemChanged
                    // is enough; the method returns at the first id match.
                    datas.set(i, convertEntity(e.entity));
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        } else if (e.type == 3) {
            // delete
            List<PeriodBillListItemEntity> datas = adapter.getData();
            int size = datas.size();
            for (int i = 0; i < size; ++i) {
                if (datas.get(i).id == e.entity.id) {
                    // Returning right after the removal matters: size was read before the remove,
                    // so carrying on would read past the shrunken list.
                    datas.remove(i);
                    adapter.notifyItemRemoved(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onViewInitialized() {
        recyclerView = findViewById(R.id.rv_period);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PeriodBillAdapter();
        // Builds the view the adapter shows while its data is empty, which includes the case where
        // the initial load finds no bills.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_period_bill_empty, null);
        BillChartUtils.applyThemeTint(view.findViewById(R.id.vg_subtype1));
        BillChartUtils.applyThemeTint(view.findViewById(R.id.vg_subtype2));
        BillChartUtils.setClassifyIconWithTint(view.findViewById(R.id.iv1), 18, true);
        BillChartUtils.setClassifyIconWithTint(view.findViewById(R.id.iv2), 12, true);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Uses the activity's adapter field (the callback's parameter has a wildcard type)
                // so getItem returns a typed item whose stored entity can be passed to the editor.
                AddPeriodBillActivity.launch(PeriodBillListActivity.this, PeriodBillListActivity.this.adapter.getItem(position).instance);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.vg_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor with no entity for a new bill; the new bill comes back through
                // onEvent, not as an activity result.
                startActivity(new Intent(PeriodBillListActivity.this, AddPeriodBillActivity.class));
            }
        });
        // Dismissed again in both the success and the error consumer below.
        showLoadingDialog("");
        Flowable.create(new FlowableOnSubscribe<List<PeriodBillListItemEntity>>() {
            @Override
            public void subscribe(FlowableEmitter<List<PeriodBillListItemEntity>> emitter) throws Exception {
                // Runs on the io thread, together with every convertEntity call below.
                List<PeriodBIllEntity> ret = DbManager.getInstance().listPeriodBills();
                List<PeriodBillListItemEntity> retList = new ArrayList<>();
                // A null or empty result still emits an empty list, so the loading dialog closes
                // and the empty view appears.
                if (ret != null && ret.size() > 0) {
                    for (PeriodBIllEntity entity : ret) {
                        retList.add(convertEntity(entity));
                    }
                }
                emitter.onNext(retList);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List<PeriodBillListItemEntity>>() {
                    @Override
                    public void accept(List<PeriodBillListItemEntity> periodBillListItemEntities) throws Exception {
                        dismissLoadingDialog();
                        // Replaces the adapter's whole data set with the freshly converted list.
                        adapter.setNewData(periodBillListItemEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        // Any failure in loading or converting ends up here as a generic error
                        // toast.
                        ToastUtils.show("发生错误");
                    }
                });
    }

}
