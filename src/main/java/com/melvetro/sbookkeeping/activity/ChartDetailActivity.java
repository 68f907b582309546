/*
 * Lists the bills behind one tapped chart item, described by a ChartDetailEntity.
 * onViewInitialized picks a DbManager query from tabType (1 by day or month, 2 by sub-type name, 3
 * by member, 4 by tag) and from query (week, month or year). It then groups the result into
 * per-day rows with BillChartUtils.buildDailyItems and shows them, closing the page when no rows
 * remain. The subscription is tied to the page lifecycle, and rightClick opens the bill editor,
 * prefilled according to the same tabType.
 */
package com.melvetro.sbookkeeping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.adapter.NewMultiBillAdapter;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.entity.ChartDetailEntity;
import com.melvetro.sbookkeeping.widget.swipe.SwipeItemLayout;
import com.melvetro.sbookkeeping.widget.theme.ThemeTitleLayout;

import app.backup.AppConfig;
import app.backup.BillChartUtils;
import app.backup.BookIdProvider;
import app.backup.DbManager;
import app.backup.DailyBillItem;
import app.backup.FormatUtils;
import app.backup.ListUtils;
import app.backup.ToastUtils;


import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import androidx.annotation.NonNull;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChartDetailActivity extends BaseThemeActivity {

    /**
     * Key under which start stores the entity and under which onHandleArguments reads it back.
     */
    private static final String DATA_KEY = "data";
    private ChartDetailEntity entity;
    private NewMultiBillAdapter adapter;

    public static void start(Context context, ChartDetailEntity entity) {
        Intent intent = new Intent(context, ChartDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_KEY, entity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        // entity is read without a null check in onViewInitialized and rightClick, so this extra
        // must always be supplied.
        entity = (ChartDetailEntity) arguments.getSerializable(DATA_KEY);
    }

    @Override
    public void onViewInitialized() {
        super.onViewInitialized();
        ThemeTitleLayout titleLayout = findViewById(com.melvetro.sbookkeeping.R.id.titleLayout);
        RecyclerView recyclerView = findViewById(com.melvetro.sbookkeeping.R.id.rv_bill);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        adapter = new NewMultiBillAdapter(this, new ArrayList<>());
        // The adapter shows this view while the list is empty; it is inflated from the application
        // context with no parent.
        View emptyView = LayoutInflater.from(BookKeepingApp.appContext).inflate(com.melvetro.sbookkeeping.R.layout.chart_content_empty, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        Flowable<List<BillEntity>> flowable = null;
        String bookId = BookIdProvider.getCurrentBookId();

        // Each tabType fixes which entity field names the subject: subTypeName, singleMemberName
        // or singleTagName for 2, 3 and 4. An unknown tabType or query leaves flowable null, so
        // nothing loads and no dialog appears.
        if (entity.tabType == 1) {
            Calendar calendar = Calendar.getInstance();
            if (entity.query == AppConfig.Query.BY_MONTH || entity.query == AppConfig.Query.BY_WEEK) {
                // Calendar months are zero-based, so entity month 3 becomes index 2; set keeps the
                // current time of day, which ends up in the millis used for the title.
                calendar.set(entity.year, entity.month - 1, entity.day);
                titleLayout.setTitle(FormatUtils.formatDate(calendar.getTimeInMillis()));
                // For BY_MONTH and BY_WEEK the item is a single day, so year, month and day are
                // all passed with the entity's type code as given.
                flowable = DbManager.getInstance().observeBillsByPeriodType(bookId, entity.year, entity.month, entity.day, entity.type);
            } else if (entity.query == AppConfig.Query.BY_YEAR) {
                // A BY_YEAR item covers one month, so the day is fixed to 1 and the title shows
                // only the year and month.
                calendar.set(entity.year, entity.month - 1, 1);
                titleLayout.setTitle(FormatUtils.formatYearMonth(calendar.getTimeInMillis()));
                // Only this DAO call gets subscribeOn(Schedulers.io()) here; the DbManager calls
                // are used as they are returned.
                flowable = DbManager.getDatabase().billInstance().observeByMonthType(bookId, entity.year, entity.month, entity.type).subscribeOn(Schedulers.io());
            }
        } else if (entity.tabType == 2) {
            titleLayout.setTitle(entity.subTypeName);
            if (entity.query == AppConfig.Query.BY_WEEK) {
                // BY_WEEK is bounded by the weekStart/weekEnd timestamps rather than by year and
                // month.
                flowable = DbManager.getInstance().observeBillsByNameInRange(bookId,
                        entity.weekStart, entity.weekEnd,
                        entity.type, entity.subTypeName);
            } else if (entity.query == AppConfig.Query.BY_MONTH) {
                flowable = DbManager.getInstance().observeBillsByNameOfMonth(bookId,
                        entity.year, entity.month,
                        entity.type, entity.subTypeName);
            } else if (entity.query == AppConfig.Query.BY_YEAR) {
                flowable = DbManager.getInstance().observeBillsByNameOfYear(bookId, entity.year, entity.type, entity.subTypeName);
            }
        } else if (entity.tabType == 3) {
            titleLayout.setTitle(entity.singleMemberName);
            if (entity.query == AppConfig.Query.BY_WEEK) {
                flowable = DbManager.getInstance().observeBillsByMemberRange(bookId,
                        entity.weekStart, entity.weekEnd,
                        entity.type, entity.singleMemberName);
            } else if (entity.query == AppConfig.Query.BY_MONTH) {
                flowable = DbManager.getInstance().observeBillsByMember(bookId,
                        entity.year, entity.month,
                        entity.type, entity.singleMemberName);
            } else if (entity.query == AppConfig.Query.BY_YEAR) {
                flowable = DbManager.getInstance().observeBillsByMemberOfYear(bookId, entity.year, entity.type, entity.singleMemberName);
            }
        } else if (entity.tabType == 4) {
            titleLayout.setTitle(entity.singleTagName);
            if (entity.query == AppConfig.Query.BY_WEEK) {
                flowable = DbManager.getInstance().observeBillsByTagRange(bookId,
                        entity.weekStart, entity.weekEnd,
                        entity.type, entity.singleTagName);
            } else if (entity.query == AppConfig.Query.BY_MONTH) {
                flowable = DbManager.getInstance().observeBillsByTag(bookId,
                        entity.year, entity.month,
                        entity.type, entity.singleTagName);
            } else if (entity.query == AppConfig.Query.BY_YEAR) {
                flowable = DbManager.getInstance().observeBillsByTagOfYear(bookId, entity.year, entity.type, entity.singleTagName);
            }
        }
        if (flowable != null) {
            showLoadingDialog("");
            // compose(bindToLifecycle()) ties the subscription to the page lifecycle, so no
            // Disposable is stored or disposed by hand.
            flowable.map(new Function<List<BillEntity>, Pair<Double, List<DailyBillItem>>>() {
                @Override
                public Pair<Double, List<DailyBillItem>> apply(List<BillEntity> billEntities) throws Exception {
                    // Null or empty input skips buildDailyItems and yields a total of 0 with an
                    // empty row list.
                    if (billEntities != null && billEntities.size() > 0) {
                        return BillChartUtils.buildDailyItems(billEntities);
                    } else {
                        return new Pair<>(0d, new ArrayList<>());
                    }
                }
            }).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Pair<Double, List<DailyBillItem>>>() {
                @Override
                public void accept(Pair<Double, List<DailyBillItem>> pair) throws Exception {
                    dismissLoadingDialog();
                    // Only the row list is used and the total in pair.first is dropped; because an
                    // empty first result also finishes the page, it closes right after opening
                    // when nothing matches.
                    adapter.setList(pair.second);
                    // Nothing left to show, close the detail page
                    if (!ListUtils.isNotEmpty(pair.second)) {
                        finish();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    dismissLoadingDialog();
                    // An error only shows a toast; the page stays open with the rows it last had.
                    ToastUtils.show("发生错误");
                }
            });
        }
    }

    @Override
    public void rightClick() {
        // Prefills the editor where the item fixes it: a single day for tabType 1 with BY_MONTH or
        // BY_WEEK, or the type and sub-type for tabType 2. A year-month item and tabType 3 or 4
        // open a blank editor, and an unknown tabType opens nothing.
        super.rightClick();
        if (entity.tabType == 1) {
            if (entity.query == AppConfig.Query.BY_MONTH || entity.query == AppConfig.Query.BY_WEEK) {
                Calendar calendar = Calendar.getInstance();
                // Same zero-based month shift as in onViewInitialized; the millis passed on carry
                // the current time of day.
                calendar.set(entity.year, entity.month - 1, entity.day);
                BillEditActivity.startWithDate(this, calendar.getTimeInMillis());
            } else if (entity.query == AppConfig.Query.BY_YEAR) {
                Intent intent = new Intent(this, BillEditActivity.class);
                startActivity(intent);
            }
        } else if (entity.tabType == 2) {
            BillEditActivity.startWithSubType(this, entity.type, entity.subType, entity.subTypeName);
        } else if (entity.tabType == 3 || entity.tabType == 4) {
            Intent intent = new Intent(this, BillEditActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public int provideContentView() {
        return com.melvetro.sbookkeeping.R.layout.activity_chart_detail;
    }

}
