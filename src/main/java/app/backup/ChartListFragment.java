/*
 * Abstract base for chart list pages, wiring a RecyclerView with header, footer and empty views in
 * onViewCreated, setting the initial year and month, then calling the subclass's reloadData.
 * Subclasses feed bills into loadSummary, which maps them to ChartData, stores it in summary on
 * the main thread and renders it through refreshSummary. refreshSummary shows the expense or
 * income totals and list depending on showExpend. EventBus events change the date range, the
 * expense/income toggle or VIP state, then either reload or re-render. Registration happens in
 * onCreate, and onDestroy unregisters and disposes the Disposable held in subscription.
 */
package app.backup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BillEditActivity;
import com.melvetro.sbookkeeping.activity.ChartActivity;
import com.melvetro.sbookkeeping.activity.ChartDayTrendDetailActivity;
import com.melvetro.sbookkeeping.activity.ChartDetailActivity;
import com.melvetro.sbookkeeping.activity.ChartYearTrendDetailActivity;
import com.melvetro.sbookkeeping.activity.VipPrivilegeActivity;
import com.melvetro.sbookkeeping.entity.ChartDetailEntity;
import com.melvetro.sbookkeeping.entity.ChartListEntity;
import com.melvetro.sbookkeeping.entity.ChartTrendDetailParams;
import com.melvetro.sbookkeeping.event.BookChangeEvent;
import com.melvetro.sbookkeeping.event.ChartChangeExpIncEvent;
import com.melvetro.sbookkeeping.event.ChartChangeExpIncEvent2;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent2;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent22;
import com.melvetro.sbookkeeping.event.LogoutEvent;
import com.melvetro.sbookkeeping.event.MonthStartEvent;
import com.melvetro.sbookkeeping.event.VipEvent;
import com.melvetro.sbookkeeping.theme.IThemeListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.melvetro.sbookkeeping.database.entity.BillEntity;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply the query type (values 1 to 4 select different empty images, names and detail
 * screens), the adapter mode, the header layout and the reload logic.
 */
public abstract class ChartListFragment extends BaseFragment3 implements IThemeListener {

    public ImageView emptyImage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_item;
    }

    public ViewGroup emptyView;
    public RecyclerView billList;
    public ChartListAdapter adapter;

    public TextView balanceTipView;
    public TextView balanceView;
    /**
     * Month is 1-based throughout, taken as Calendar.MONTH + 1.
     */
    public int year;
    public int month;
    private View vipPrivilegeView;
    private View vipMaskView;
    /**
     * The default mode is month. onViewCreated may switch it to year.
     */
    public int query = AppConfig.Query.BY_MONTH;


    public TextView extraView;
    public ViewGroup expIncView;

    /**
     * Set only by a week selection, but always passed to buildChartData and the detail screens,
     * whatever the current mode.
     */
    public long weekStart;
    public long weekEnd;

    public abstract int getQueryType();

    /**
     * These static accessors all return the same activity field; the anonymous listeners below
     * call them instead of reading the field directly.
     */
    public static Activity getActivityForIntent(ChartListFragment chartListFragment) {
        return chartListFragment.activity;
    }

    public static Activity getActivityForBillEdit(ChartListFragment chartListFragment) {
        return chartListFragment.activity;
    }

    public static Activity getActivityForDayDetail(ChartListFragment chartListFragment) {
        return chartListFragment.activity;
    }

    public static View getVipPrivilegeView(ChartListFragment chartListFragment) {
        return chartListFragment.vipPrivilegeView;
    }

    public static Activity getActivityForVip(ChartListFragment chartListFragment) {
        return chartListFragment.activity;
    }

    public static Activity getActivityForYearDetail(ChartListFragment chartListFragment) {
        return chartListFragment.activity;
    }

    public static Activity getActivityForDayTrend(ChartListFragment chartListFragment) {
        return chartListFragment.activity;
    }

    /**
     * Called right after the header is inflated and before the base class looks up its views, so a
     * subclass can adjust the header first.
     */
    public void onHeaderInflated(View headerView) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.register(this);
        // Registration here must stay paired with the unregister in onDestroy, or events would
        // keep reaching a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pending load from delivering into the views of a destroyed
        // fragment.
        RxDisposeUtils.dispose(subscription);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatePopupSelectEvent2 event) {
        DatePopupSelectEvent event2 = event.event;
        applyDateSelection(event2);
    }

    @Override
    public void onThemeStyleChange(int style) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState2) {
        super.onViewCreated(view, savedInstanceState2);
        // Hosted in ChartActivity, the page starts in year mode instead of the default month mode.
        if (activity instanceof ChartActivity) {
            query = AppConfig.Query.BY_YEAR;
        }

        vipPrivilegeView = view.findViewById(R.id.vg_vip_privilege);
        vipMaskView = view.findViewById(R.id.view_vip_mask);
        emptyView = view.findViewById(R.id.empty_view);
        emptyImage = view.findViewById(R.id.iv_empty);
        emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivityForIntent(ChartListFragment.this), BillEditActivity.class);
                getActivityForBillEdit(ChartListFragment.this).startActivity(intent);
            }
        });
        if (getQueryType() == 1) {
            emptyImage.setImageResource(R.drawable.icon_trend_empty_data);
        } else {
            emptyImage.setImageResource(R.drawable.icon_pie_empty_data);
        }
        billList = view.findViewById(R.id.rv_bill);
        // With a null animator, list replacements by setNewData appear without item animations.
        billList.setItemAnimator(null);

        billList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ChartListAdapter(getAdapterMode(), getQueryType());
        // While this is false, the adapter's own empty view set below is not shown; emptiness is
        // shown through the fragment's emptyView field instead.
        adapter.setUseEmpty(false);
        View headerView = LayoutInflater.from(BookKeepingApp.context).inflate(getHeaderLayoutId(), null);
        onHeaderInflated(headerView);

        balanceTipView = headerView.findViewById(R.id.tv_balance_tip);
        balanceView = headerView.findViewById(R.id.tv_balance);
        // May be null if the subclass's header layout lacks this id, which is why refreshSummary
        // checks it before use.
        extraView = headerView.findViewById(R.id.tv_extra);
        expIncView = headerView.findViewById(R.id.vg_exp_inc);

        adapter.addHeaderView(headerView);
        View footerView = LayoutInflater.from(activity).inflate(R.layout.footer_bill_detail, null);
        footerView.setBackgroundColor(ThemeColors.getColorRes(R.color.page_bg_color));
        adapter.addFooterView(footerView);


        // This local inflated view shadows the emptyView field; the field still refers to the view
        // found in the fragment layout.
        View emptyView = LayoutInflater.from(BookKeepingApp.context).inflate(R.layout.chart_enter_content_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ChartListEntity entity = ChartListFragment.this.adapter.getItem(position);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(entity.date);
                // Query type 1 outside year mode opens the per-day detail; every other case opens
                // a trend screen. Example: type 1 in month mode with an item dated March 5 sends
                // month 3 and day 5, while the year comes from the fragment field, not the item.
                if (getQueryType() == 1 && query != AppConfig.Query.BY_YEAR) {
                    ChartDetailEntity queryParams = new ChartDetailEntity();
                    // Detail type 0 means expense and 1 means income, following showExpend.
                    queryParams.type = showExpend ? 0 : 1;
                    queryParams.tabType = getQueryType();
                    queryParams.query = ChartListFragment.this.query;
                    queryParams.year = year;
                    queryParams.month = calendar.get(Calendar.MONTH) + 1;
                    queryParams.day = calendar.get(Calendar.DATE);
                    queryParams.weekStart = weekStart;
                    queryParams.weekEnd = weekEnd;
                    queryParams.subType = entity.subType;
                    queryParams.subTypeName = entity.subTypeName;
                    queryParams.singleTagName = entity.singleTagName;
                    queryParams.singleMemberName = entity.singleMemberName;
                    if (entity.member != null) {
                        queryParams.memberType = entity.member.type;
                    }
                    ChartDetailActivity.start(getActivityForDayDetail(ChartListFragment.this), queryParams);
                } else {
                    ChartTrendDetailParams chartTrendDetailParams = new ChartTrendDetailParams();
                    chartTrendDetailParams.year = year;
                    chartTrendDetailParams.queryType = getQueryType();
                    chartTrendDetailParams.isExpend = showExpend;
                    // In year mode each row stands for a month, so the clicked item's month is
                    // used; otherwise the fragment's current month is sent.
                    chartTrendDetailParams.month = query == AppConfig.Query.BY_YEAR ? calendar.get(Calendar.MONTH) + 1 : month;
                    chartTrendDetailParams.query = query;
                    // The name sent to the trend screen depends on the query type; type 1 sends no
                    // name.
                    if (getQueryType() == 2) {
                        chartTrendDetailParams.queryName = entity.subTypeName;
                    } else if (getQueryType() == 3) {
                        chartTrendDetailParams.queryName = entity.singleMemberName;
                    } else if (getQueryType() == 4) {
                        chartTrendDetailParams.queryName = entity.singleTagName;
                    }
                    // Only year mode with a type other than 1 opens the year trend; type 1 in year
                    // mode falls through to the day trend with week bounds.
                    if (query == AppConfig.Query.BY_YEAR && getQueryType() != 1) {
                        ChartYearTrendDetailActivity.start(getActivityForYearDetail(ChartListFragment.this), chartTrendDetailParams);
                    } else {
                        chartTrendDetailParams.weekStart = weekStart;
                        chartTrendDetailParams.weekEnd = weekEnd;
                        chartTrendDetailParams.needDealMonthStart=true;
                        ChartDayTrendDetailActivity.start(getActivityForDayTrend(ChartListFragment.this), chartTrendDetailParams);
                    }
                }
            }
        });
        billList.setAdapter(adapter);

        billList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 权益提示随列表滚动而移动
                if (getVipPrivilegeView(ChartListFragment.this).getVisibility() == View.VISIBLE) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getVipPrivilegeView(ChartListFragment.this).getLayoutParams();
                    // Each scroll adds dy to the top margin, so scrolls of 30 and then -10 shift
                    // the view by a net 20 pixels.
                    params.topMargin = params.topMargin + dy;
                    getVipPrivilegeView(ChartListFragment.this).setLayoutParams(params);
                }
            }
        });

        vipPrivilegeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent("权益中心-图表TAB-图表分析");
                VipPrivilegeActivity.launchAtIndex(getActivityForVip(ChartListFragment.this), 10);
            }
        });


        // Today's year and month serve as the defaults, and they remain in effect in year mode.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        // In month mode, year and month are taken from CalendarHelper instead of today's calendar
        // values.
        if(query == AppConfig.Query.BY_MONTH){
            Pair<Integer, Integer> p = CalendarHelper.getYearMonth();
            year = p.first;
            month = p.second;
        }
        // Runs last, so the subclass's load sees the adapter, header views and date fields already
        // set.
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatePopupSelectEvent22 event) {
        // The 22 and 2 event variants are applied only when hosted in ChartActivity, while the
        // plain ones apply unconditionally.
        if (activity instanceof ChartActivity) {
            DatePopupSelectEvent event2 = event.event;
            applyDateSelection(event2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChartChangeExpIncEvent event) {
        // Only re-renders from the cached summary; no new data is loaded.
        setShowExpend(event.showExpend);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChartChangeExpIncEvent2 event) {
        if (activity instanceof ChartActivity) {
            setShowExpend(event.showExpend);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MonthStartEvent event) {
        // Month start, logout and book change events all trigger a full reload, not just a
        // re-render.
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookChangeEvent event) {
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipEvent event) {
        // An event with isVip false is ignored; becoming VIP hides the privilege prompt and
        // re-renders.
        if (event.isVip) {
            vipPrivilegeView.setVisibility(View.GONE);
            refreshSummary();
        }
    }

    /**
     * Null until the first load completes, and refreshSummary shows the empty state in that case.
     */
    public ChartData summary;
    public boolean showExpend = true;

    private void setShowExpend(boolean showExpend) {
        this.showExpend = showExpend;
        refreshSummary();
    }

    private void applyDateSelection(DatePopupSelectEvent event) {
        // The query mode always follows the event; a week selection updates only the week bounds
        // and keeps year and month, while month and year selections both copy year and month. A
        // reload follows in every case, even for an unknown type.
        query = event.type;
        if (query == AppConfig.Query.BY_WEEK) {
            this.weekStart = event.weekStart;
            this.weekEnd = event.weekEnd;
        } else if (query == AppConfig.Query.BY_MONTH) {
            this.year = event.year;
            this.month = event.month;
        } else if (query == AppConfig.Query.BY_YEAR) {
            this.year = event.year;
            this.month = event.month;
        }
        reloadData();
    }

    public abstract void reloadData();

    /** Builds this page's summary from the bills that listFlowable emits and shows it, or the empty state. */
    public Disposable loadSummary(Flowable<List<BillEntity>> listFlowable) {
        // The map runs on whatever thread the flowable emits on, and the result is handled on the
        // main thread. The returned Disposable is only disposed in onDestroy if the caller stores
        // it in subscription.
        return listFlowable.map(new Function<List<BillEntity>, ChartData>() {
            @Override
            public ChartData apply(List<BillEntity> billEntities) throws Exception {
                // A null or empty bill list skips buildChartData and yields ChartData with hasData
                // false.
                if (billEntities == null || billEntities.isEmpty()) {
                    ChartData chartData = new ChartData();
                    chartData.hasData = false;
                    return chartData;
                }
                // The fragment fields are read at the time each list is mapped, so a date change
                // made while a load is in flight can mix old bills with new dates.
                return BillChartUtils.buildChartData(billEntities, getQueryType(), query, year, month, weekStart, true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChartData>() {
            @Override
            public void accept(ChartData chartData) throws Exception {
                // Stored even when there is no data, so a later toggle re-renders a summary whose
                // lists may be empty instead of taking the null branch.
                summary = chartData;
                if (!chartData.hasData) {
                    showEmptyState();
                    adapter.setNewData(null);
                } else {
                    refreshSummary();
                }
            }
        });
    }

    public void onSummaryRefreshed() {
    }

    // 没数据展示
    public void showEmptyState() {
        // Does not clear the adapter; the caller in loadSummary does that right after.
        emptyView.setVisibility(View.VISIBLE);
        vipPrivilegeView.setVisibility(View.GONE);
    }

    public Disposable subscription;

    public final void refreshSummary() {
        if (summary == null) {
            emptyView.setVisibility(View.VISIBLE);
            adapter.setNewData(null);
            return;
        }

        // The headline shows whichever side is selected; the other total moves into extraView.
        balanceTipView.setText(showExpend ? "总支出" : "总收入");
        balanceView.setText(FormatUtils.formatMoney(showExpend ? summary.totalExpend : summary.totalIncome));

        if (extraView != null) {
            // Shows the opposite total plus the balance, income minus expense. For example, with
            // income 500 and expense 300 while showing expenses, this reads 总收入 500 总结余 200, as
            // formatted by formatMoney.
            extraView.setText((showExpend ? ("总收入 ") : ("总支出 ")) + FormatUtils.formatMoney(showExpend ? summary.totalIncome : summary.totalExpend) + " 总结余 " +
                    FormatUtils.formatMoney((summary.totalIncome - summary.totalExpend)));
        }

        // The adapter receives the displayed total together with the mode and query, then the
        // subclass hook runs before the list itself is replaced.
        adapter.setParams(showExpend, showExpend ? summary.totalExpend : summary.totalIncome, query);
        onSummaryRefreshed();


        // 需要显示分类、收/支
        List<ChartListEntity> list;

        // Writes 0 to this preference key on every render that has a summary.
        PrefHelper.putInt(AppConfig.Cache.RECORD_BILL_COUNT_2, 0);

        if (showExpend) {
            list = summary.expendList;
        } else {
            list = summary.incomeList;
        }

        // Every render with a summary hides the privilege prompt, whatever the VIP state.
        vipPrivilegeView.setVisibility(View.GONE);

        if (ListUtils.isEmpty(list)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // Even an empty list is set, which clears old rows while emptyView stays visible.
        adapter.setNewData(list);
    }

    public abstract int getAdapterMode();

    public abstract int getHeaderLayoutId();
}
