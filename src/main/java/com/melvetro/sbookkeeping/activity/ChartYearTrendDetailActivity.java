/*
 * Shows one year's spending or income trend for the bills that match a single name, member or tag,
 * picked by queryType 2, 3 or 4. The parameters arrive as a serialized extra that
 * onHandleArguments reads, and onViewInitialized reads them without a check, so they must be
 * present by then. onViewInitialized builds a list whose header holds a trend chart and a total,
 * then subscribes to a database Flowable. Each emitted bill list is mapped to ChartData, and on
 * the main thread it either clears the screen or goes to bindData. Tapping a row opens the
 * day-trend screen for that row's month, and onDestroy disposes the subscription.
 */
package com.melvetro.sbookkeeping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.entity.ChartListEntity;
import com.melvetro.sbookkeeping.entity.ChartTrendDetailParams;
import com.melvetro.sbookkeeping.widget.theme.ThemeTitleLayout;
import com.melvetro.sbookkeeping.widget.trend.BillTrendView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.backup.AppConfig;
import app.backup.BillChartUtils;
import app.backup.BookIdProvider;
import app.backup.ChartData;
import app.backup.ChartListAdapter;
import app.backup.DbManager;
import app.backup.FormatUtils;
import app.backup.RxDisposeUtils;
import app.backup.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.List;
import androidx.annotation.NonNull;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

/**
 * 年度趋势详情
 */
public class ChartYearTrendDetailActivity extends BaseThemeActivity {

    /**
     * Query parameters read from the launch intent; the title, the database query, row clicks and
     * bindData all read this field, so it must be set before onViewInitialized runs.
     */
    private ChartTrendDetailParams params;

    private BillTrendView trendView;
    /**
     * Header views kept as fields because the chart-selection listener, the subscriber and
     * bindData all toggle or fill them.
     */
    public TextView balanceTipView;
    public TextView balanceView;
    public ViewGroup expIncContainer;
    private ChartListAdapter chartListAdapter;
    /**
     * Holds the database subscription; it is only assigned when queryType matched one of the
     * supported values.
     */
    private Disposable disposable;

    /**
     * The params go in under the same key that onHandleArguments reads back with getSerializable,
     * so the type must stay Serializable.
     */
    public static void start(Context context, ChartTrendDetailParams params) {
        Intent intent = new Intent(context, ChartYearTrendDetailActivity.class);
        intent.putExtra(AppConfig.IntentParams.DATA, params);
        context.startActivity(intent);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_chart_trend_detail;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        params = (ChartTrendDetailParams) arguments.getSerializable(AppConfig.IntentParams.DATA);
    }

    @Override
    public void onViewInitialized() {
        super.onViewInitialized();
        ThemeTitleLayout titleBar = findViewById(com.evtaza.func.R.id.title_layout);
        titleBar.setTitle(params.queryName);

        RecyclerView rvList = findViewById(R.id.rv_bill);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, replacing the list through setList shows the new rows directly,
        // without change animations.
        rvList.setItemAnimator(null);

        // The header is inflated without a parent. Both header parts are made visible here
        // explicitly, which overrides whatever visibility the layout declares for them.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_trend_header, null);
        header.findViewById(R.id.header_top).setVisibility(View.VISIBLE);
        header.findViewById(R.id.header_bottom).setVisibility(View.VISIBLE);
        trendView = header.findViewById(R.id.trendView);
        balanceTipView = header.findViewById(R.id.tv_balance_tip);
        balanceView = header.findViewById(R.id.tv_balance);
        expIncContainer = header.findViewById(R.id.vg_exp_inc);

        // While a chart value is selected, the total block is hidden so the selection has the
        // space; clearing the selection brings the total back.
        trendView.setChartValueSelectListener(new BillTrendView.IChartValueSelectListener() {
            @Override
            public void onSelect() {
                expIncContainer.setVisibility(View.GONE);
            }

            @Override
            public void unSelect() {
                expIncContainer.setVisibility(View.VISIBLE);
            }
        });

        chartListAdapter = new ChartListAdapter(1, 1);
        chartListAdapter.addHeaderView(header);
        chartListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Builds parameters for a one-month view from the tapped row's timestamp.
                // Calendar.MONTH is zero-based, so a row dated in March gives 2, which becomes
                // month 3.
                ChartListEntity entity = chartListAdapter.getItem(position);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(entity.date);
                ChartTrendDetailParams params = new ChartTrendDetailParams();
                params.query = AppConfig.Query.BY_MONTH;
                params.year = calendar.get(Calendar.YEAR);
                params.month = calendar.get(Calendar.MONTH) + 1;
                // The local params shadows the field, so the outer values are reached through
                // ChartYearTrendDetailActivity.this; the filter and the expense/income side carry
                // over unchanged.
                params.queryType = ChartYearTrendDetailActivity.this.params.queryType;
                params.queryName = ChartYearTrendDetailActivity.this.params.queryName;
                params.isExpend = ChartYearTrendDetailActivity.this.params.isExpend;
                params.needDealMonthStart = false;
                ChartDayTrendDetailActivity.start(ChartYearTrendDetailActivity.this, params);
            }
        });
        rvList.setAdapter(chartListAdapter);

        // The flowable stays null for any queryType other than 2, 3 or 4. In that case no loading
        // dialog is shown, nothing subscribes, and the list stays empty.
        Flowable<List<BillEntity>> flowable = null;
        String bookId = BookIdProvider.currentBookId();
        // bill type argument: 0 for expense, 1 for income
        if (params.queryType == 2) {
            flowable = DbManager.getInstance().observeBillsByNameOfYear(bookId, params.year, params.isExpend ? 0 : 1, params.queryName);
        } else if (params.queryType == 3) {
            flowable = DbManager.getInstance().observeBillsByMemberOfYear(bookId, params.year, params.isExpend ? 0 : 1, params.queryName);
        } else if (params.queryType == 4) {
            flowable = DbManager.getInstance().observeBillsByTagOfYear(bookId, params.year, params.isExpend ? 0 : 1, params.queryName);
        }
        if (flowable != null) {
            // The loading dialog is only shown when a subscription is about to start, and both the
            // success consumer and the error consumer dismiss it.
            showLoadingDialog("");
            disposable = flowable.map(new Function<List<BillEntity>, ChartData>() {
                @Override
                public ChartData apply(List<BillEntity> billEntities) throws Exception {
                    // A null or empty bill list skips buildChartData and yields ChartData with
                    // hasData false, which the subscriber treats as the no-data case.
                    if (billEntities == null || billEntities.isEmpty()) {
                        ChartData chartData = new ChartData();
                        chartData.hasData = false;
                        return chartData;
                    }
                    return BillChartUtils.buildChartData(billEntities, 1, 2, params.year, 1, 0L, false);
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ChartData>() {
                        @Override
                        public void accept(ChartData chartData) throws Exception {
                            dismissLoadingDialog();
                            // With no data, the chart and the total are hidden and the list is
                            // emptied, so nothing from an earlier emission stays on screen.
                            if (!chartData.hasData) {
                                trendView.setVisibility(View.GONE);
                                expIncContainer.setVisibility(View.GONE);
                                chartListAdapter.setList(null);
                            } else {
                                bindData(chartData);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // An error ends the Flowable under RxJava rules, so after this toast
                            // the screen gets no further updates.
                            dismissLoadingDialog();
                            ToastUtils.show("\u53d1\u751f\u9519\u8bef");
                        }
                    });

        }
    }

    /**
     * Fills the header and the list from one side of the data only. For example, when isExpend is
     * true it shows totalExpend, plots expendTrend and lists expendList; otherwise it uses the
     * income fields. It also makes the chart and the total visible again, undoing the no-data
     * state.
     */
    public final void bindData(ChartData data) {
        expIncContainer.setVisibility(View.VISIBLE);
        balanceTipView.setText(params.isExpend ? "\u603b\u652f\u51fa" : "\u603b\u6536\u5165");
        balanceView.setText(FormatUtils.formatAmount(params.isExpend ? data.totalExpend : data.totalIncome));


        // The adapter gets the same side's total and the by-year query mode along with the expense
        // flag, before the rows are set.
        chartListAdapter.setParams(params.isExpend, params.isExpend ? data.totalExpend : data.totalIncome, AppConfig.Query.BY_YEAR);
        trendView.setVisibility(View.VISIBLE);
        trendView.updateChart(params.isExpend ? data.expendTrend : data.incomeTrend, 2);
        List<ChartListEntity> chartListEntities = params.isExpend ? data.expendList : data.incomeList;
        chartListAdapter.setList(chartListEntities);
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops later emissions from touching views of a
        // destroyed screen.
        RxDisposeUtils.dispose(disposable);
        super.onDestroy();
    }

    @Override
    public void rightClick() {
        super.rightClick();
        // The right title action opens the bill editor with no extras.
        Intent intent = new Intent(this, BillEditActivity.class);
        startActivity(intent);
    }
}
