/*
 * Opens a detail page for one chart entry. It reads a ChartTrendDetailParams, picks one DbManager
 * observe query from the period (query) and queryType, and subscribes to it. Each emitted bill
 * list becomes a FilterState inside map, holding the chart totals and trends plus per-day list
 * rows. On the main thread, showSummary fills the header and list from it, or the header is hidden
 * when nothing matched. params must be set by onHandleArguments before onViewInitialized reads it,
 * and the single subscription is kept in disposable so onDestroy can end it.
 */
package com.melvetro.sbookkeeping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.adapter.NewMultiBillAdapter;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.entity.ChartTrendDetailParams;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.widget.swipe.SwipeItemLayout;
import com.melvetro.sbookkeeping.widget.theme.ThemeTitleLayout;
import com.melvetro.sbookkeeping.widget.trend.BillTrendView;

import app.backup.AppConfig;
import app.backup.BillChartUtils;
import app.backup.BookIdProvider;
import app.backup.CalendarHelper;
import app.backup.DbManager;
import app.backup.FilterState;
import app.backup.FormatUtils;
import app.backup.RxDisposeUtils;
import app.backup.ToastUtils;


import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

public class ChartDayTrendDetailActivity extends BaseThemeActivity {

    private BillTrendView trendView;
    private NewMultiBillAdapter adapter;
    /**
     * Header views filled by showSummary; expIncView is also toggled by chart selection and hidden
     * when no bills match.
     */
    public TextView balanceTipView;
    public TextView balanceView;
    public ViewGroup expIncView;
    private ChartTrendDetailParams params;
    /**
     * Held for the life of the page and disposed in onDestroy; it stays null when no query branch
     * matched.
     */
    private Disposable disposable;

    /**
     * Puts params under AppConfig.IntentParams.DATA, the same key onHandleArguments reads, so
     * ChartTrendDetailParams has to stay serializable.
     */
    public static void start(Context context, ChartTrendDetailParams params) {
        Intent intent = new Intent(context, ChartDayTrendDetailActivity.class);
        intent.putExtra(AppConfig.IntentParams.DATA, params);
        context.startActivity(intent);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        params = (ChartTrendDetailParams) arguments.getSerializable(AppConfig.IntentParams.DATA);
    }

    @Override
    public void onViewInitialized() {
        super.onViewInitialized();
        ThemeTitleLayout titleLayout = findViewById(com.evtaza.func.R.id.title_layout);
        // The query name becomes the title; the BY_YEAR branch below replaces it with a
        // year-and-month title.
        titleLayout.setTitle(params.queryName);
        RecyclerView recyclerView = findViewById(com.melvetro.sbookkeeping.R.id.rv_bill);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, setList swaps rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        // Inflated with a null parent and added as the adapter header, so it scrolls with the
        // bills; its top and bottom parts are forced visible.
        View header = LayoutInflater.from(this).inflate(com.melvetro.sbookkeeping.R.layout.layout_trend_header, null);
        header.findViewById(com.melvetro.sbookkeeping.R.id.header_top).setVisibility(View.VISIBLE);
        header.findViewById(com.melvetro.sbookkeeping.R.id.header_bottom).setVisibility(View.VISIBLE);
        trendView = header.findViewById(com.melvetro.sbookkeeping.R.id.trendView);
        balanceTipView = header.findViewById(com.melvetro.sbookkeeping.R.id.tv_balance_tip);
        balanceView = header.findViewById(com.melvetro.sbookkeeping.R.id.tv_balance);
        expIncView = header.findViewById(com.melvetro.sbookkeeping.R.id.vg_exp_inc);

        // While a chart point is selected the expense/income block is hidden, and deselecting
        // brings it back.
        trendView.setChartValueSelectListener(new BillTrendView.IChartValueSelectListener() {
            @Override
            public void onSelect() {
                expIncView.setVisibility(View.GONE);
            }

            @Override
            public void unSelect() {
                expIncView.setVisibility(View.VISIBLE);
            }
        });
        // Starts empty; rows come only from showSummary, or are cleared when a result is empty.
        adapter = new NewMultiBillAdapter(this, new ArrayList<>());
        adapter.addHeaderView(header);
        recyclerView.setAdapter(adapter);

        Flowable<List<BillEntity>> flowable = null;
        String bookId = BookIdProvider.getCurrentBookId();

        // BY_WEEK queries an explicit start/end timestamp range taken from weekStart and weekEnd
        // rather than year and month.
        if (params.query == AppConfig.Query.BY_WEEK) {
            // The type argument is 1 when isExpend is false and 0 when it is true, so an expense
            // view queries type 0. queryType 2, 3 and 4 pick the name, member and tag queries, and
            // any other value leaves flowable null.
            if (params.queryType == 2) {
                flowable = DbManager.getInstance().observeBillsByNameInRange(bookId,
                        params.weekStart, params.weekEnd,
                        !params.isExpend ? 1 : 0, params.queryName);
            } else if (params.queryType == 3) {
                flowable = DbManager.getInstance().observeBillsByMemberRange(bookId,
                        params.weekStart, params.weekEnd,
                        !params.isExpend ? 1 : 0, params.queryName);
            } else if (params.queryType == 4) {
                flowable = DbManager.getInstance().observeBillsByTagRange(bookId,
                        params.weekStart, params.weekEnd,
                        !params.isExpend ? 1 : 0, params.queryName);
            }
        } else if (params.query == AppConfig.Query.BY_MONTH) {
            // vipType is passed to getMonthRange and also gates the range query. With vipType 1 or
            // lower, or needDealMonthStart false, the year-and-month queries below are used
            // instead.
            int vipType = UserHelper.getVipTypeCode();
            Pair<Long, Long> pair = CalendarHelper.getMonthRange(params.year, params.month, vipType);
            // A month that does not start on day 1 is queried by its computed time range
            if (vipType > 1 && params.needDealMonthStart) {
                // Same three queries as the BY_WEEK branch, but bounded by the computed month
                // range instead of the week fields.
                if (params.queryType == 2) {
                    flowable = DbManager.getInstance().observeBillsByNameInRange(bookId, pair.first, pair.second,
                            !params.isExpend ? 1 : 0, params.queryName);
                } else if (params.queryType == 3) {
                    flowable = DbManager.getInstance().observeBillsByMemberRange(bookId, pair.first, pair.second,
                            !params.isExpend ? 1 : 0, params.queryName);
                } else if (params.queryType == 4) {
                    flowable = DbManager.getInstance().observeBillsByTagRange(bookId, pair.first, pair.second,
                            !params.isExpend ? 1 : 0, params.queryName);
                }
            } else {
                if (params.queryType == 2) {
                    flowable = DbManager.getInstance().observeBillsByNameOfMonth(bookId,
                            params.year, params.month,
                            !params.isExpend ? 1 : 0, params.queryName);
                } else if (params.queryType == 3) {
                    flowable = DbManager.getInstance().observeBillsByMember(bookId,
                            params.year, params.month,
                            !params.isExpend ? 1 : 0, params.queryName);
                } else if (params.queryType == 4) {
                    flowable = DbManager.getInstance().observeBillsByTag(bookId,
                            params.year, params.month,
                            !params.isExpend ? 1 : 0, params.queryName);
                }
            }
        } else if (params.query == AppConfig.Query.BY_YEAR) {
            // BY_YEAR handles only queryType 1, which loads one month by type;
            // subscribeOn(Schedulers.io()) moves that subscription off the main thread.
            if (params.queryType == 1) {
                // Replaces the queryName title with the year and the formatted month.
                titleLayout.setTitle(params.year + "年" + FormatUtils.formatMonth(params.month) + "月");
                flowable = DbManager.getDatabase().billInstance().observeByMonthType(bookId, params.year, params.month, !params.isExpend ? 1 : 0).subscribeOn(Schedulers.io());
            }
        }

        // When no branch matched, nothing is loaded and no loading dialog appears, so the header
        // keeps its layout defaults.
        if (flowable != null) {
            showLoadingDialog("");
            // map builds the summary on the thread the query emits on; only the finished summary
            // crosses to the main thread through observeOn.
            disposable = flowable.map(new Function<List<BillEntity>, FilterState>() {
                @Override
                public FilterState apply(List<BillEntity> billEntities) throws Exception {
                    FilterState summary = new FilterState();
                    // A null or empty list gives enabled false and leaves info and range unset,
                    // which is why accept checks enabled before showSummary reads them.
                    if (billEntities != null && !billEntities.isEmpty()) {
                        summary.enabled = true;
                        // queryType 1 only gets a query in the BY_YEAR branch, and for it the
                        // chart receives the value 1 in place of params.query; other types pass
                        // the query value through. showSummary makes the same choice for
                        // updateChart.
                        int rangeType = 1;
                        // The final flag tells the chart builder that the month was queried by a
                        // shifted time range, which holds only for BY_MONTH with
                        // needDealMonthStart.
                        summary.info = BillChartUtils.buildChartData(billEntities, 1,
                                params.queryType == 1 ? rangeType : params.query,
                                params.year,
                                params.month,
                                params.weekStart,
                                params.query == AppConfig.Query.BY_MONTH && params.needDealMonthStart
                        );
                        // range.second holds the per-day rows the adapter shows; range.first is
                        // not used on this page.
                        summary.range = BillChartUtils.buildDailyItems(billEntities);
                    } else {
                        summary.enabled = false;
                    }
                    return summary;
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<FilterState>() {
                        @Override
                        public void accept(FilterState summary) throws Exception {
                            // The loading dialog is dismissed on each result, before either branch
                            // runs.
                            dismissLoadingDialog();
                            if (!summary.enabled) {
                                trendView.setVisibility(View.GONE);
                                expIncView.setVisibility(View.GONE);
                                // An empty result hides the chart and the totals and clears the
                                // rows through setList(null).
                                adapter.setList(null);
                            } else {
                                showSummary(summary);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On error only a toast appears and the page keeps what it last
                            // showed; an error also ends the Rx subscription, so no later results
                            // arrive.
                            dismissLoadingDialog();
                            ToastUtils.show("发生错误");
                        }
                    });
        }
    }

    /**
     * Must be called only with an enabled summary, because it reads summary.info and
     * summary.range. isExpend picks the expense or the income total and trend, and the chart range
     * argument mirrors the one given to buildChartData.
     */
    public final void showSummary(FilterState summary) {
        expIncView.setVisibility(View.VISIBLE);
        balanceTipView.setText(params.isExpend ? "总支出" : "总收入");
        balanceView.setText(FormatUtils.formatAmount(params.isExpend ? summary.info.totalExpend : summary.info.totalIncome));

        trendView.setVisibility(View.VISIBLE);
        trendView.updateChart(params.isExpend ? summary.info.expendTrend : summary.info.incomeTrend,
                params.queryType != 1 ? params.query : 1);
        adapter.setList(summary.range.second);
    }

    @Override
    public void rightClick() {
        super.rightClick();
        Intent intent = new Intent(this, BillEditActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops results from reaching the views of a destroyed
        // page.
        RxDisposeUtils.dispose(disposable);
        super.onDestroy();
    }

    @Override
    public int provideContentView() {
        return com.melvetro.sbookkeeping.R.layout.activity_chart_trend_detail;
    }

}
