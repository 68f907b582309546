/*
 * Shows a bill trend chart in a list header and refills it whenever the summary is reloaded.
 * reloadData picks a bill query from the query field, the stored current book and the user's VIP
 * code, then hands the stream to loadSummary; onSummaryRefreshed pushes the expense or income
 * trend into the chart. The header must be inflated, and setViewPager called, before onViewCreated
 * runs, since that passes the pager to the trend view.
 */
package app.backup;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.widget.trend.BillTrendView;


import java.util.Calendar;
import java.util.List;
import io.reactivex.Flowable;

/**
 * 趋势展示
 */
public class TrendFragment extends ChartListFragment {
    /**
     * Assigned in onHeaderInflated; onViewCreated and onSummaryRefreshed dereference it.
     */
    private BillTrendView trendView;
    private ViewPager2 viewPager;

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.layout_trend_header;
    }

    @Override
    public void onHeaderInflated(View headerView) {
        super.onHeaderInflated(headerView);
        trendView = headerView.findViewById(R.id.trendView);
        // While a chart value is selected, the expense/income view is hidden; it is shown again
        // once the selection clears.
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
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trendView.setViewPager(viewPager);
    }

    @Override
    public int getAdapterMode() {
        return 1;
    }

    @Override
    public int getQueryType() {
        return 1;
    }

    @Override
    public void reloadData() {
        // The previous stream is disposed before its handle is overwritten below.
        RxDisposeUtils.dispose(subscription);
        int userVipType = UserHelper.getVipTypeCode();
        // Falls back to the default book id when none is stored.
        String currentBookId = PrefHelper.getString("current_used_book_id", BookIdProvider.defaultBookId());
        Flowable<List<BillEntity>> listFlowable;
        // Query 0 loads the week from the start of weekStart's day to the end of weekEnd's day,
        // and query 2 loads by year; otherwise the VIP code decides, so query 1 with code 2 takes
        // the period range while code 0 or 1 loads the year/month page.
        if (query == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(weekStart);
            listFlowable = BookKeepingRepository.getInstance().observeBillsByRangeAll(currentBookId, CalendarHelper.startOfDay(weekStart), CalendarHelper.endOfDay(weekEnd));
        } else if (query == 2) {
            listFlowable = BookKeepingRepository.getInstance().observeBillsByType(currentBookId, year);
        } else if (userVipType > 1) {
            Pair<Long, Long> times = CalendarHelper.periodRange(year, month, userVipType);
            listFlowable = BookKeepingRepository.getInstance().observeBillsByRangeAll(currentBookId, times.first, times.second);
        } else {
            listFlowable = BookKeepingRepository.getInstance().observeBillsByPage(currentBookId, year, month);
        }
        // The returned handle is kept so the next reload can dispose it.
        subscription = loadSummary(listFlowable);
    }

    @Override
    public void onSummaryRefreshed() {
        super.onSummaryRefreshed();
        // The current query value is passed along with whichever trend series showExpend selects.
        trendView.updateChart(showExpend ? summary.expendTrend : summary.incomeTrend, query);
    }
}
