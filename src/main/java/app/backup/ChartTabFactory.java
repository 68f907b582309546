package app.backup;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.charts.PieChart;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.ChartActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.event.ChangeExpIncFromPieEvent;
import com.melvetro.sbookkeeping.event.ChangeExpIncFromPieEvent2;
import com.melvetro.sbookkeeping.helper.UserHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.Flowable;

/**
 * The category (2), member (3) and tag (4) pages of the charts: a pie of the period's shares
 * over the list of groups. Tapping the pie flips between expense and income.
 */
public class ChartTabFactory extends ChartListFragment {
    private static final String TYPE_KEY = "type";

    private int type = 2;
    private PieChart pieChart;

    public static ChartTabFactory newInstance(int type) {
        ChartTabFactory fragment = new ChartTabFactory();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        super.onHandleArguments(bundle);
        type = bundle.getInt(TYPE_KEY, 2);
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.layout_pie_header;
    }

    @Override
    public void onHeaderInflated(View headerView) {
        super.onHeaderInflated(headerView);
        pieChart = headerView.findViewById(R.id.pie_chart);
        pieChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof ChartActivity) {
                    EventBus.getDefault().post(new ChangeExpIncFromPieEvent2());
                } else {
                    EventBus.getDefault().post(new ChangeExpIncFromPieEvent());
                }
            }
        });
    }

    @Override
    public int getAdapterMode() {
        return type;
    }

    @Override
    public int getQueryType() {
        return type;
    }

    @Override
    public void reloadData() {
        RxDisposeUtils.dispose(subscription);
        int userVipType = UserHelper.getVipTypeCode();
        String bookId = PrefHelper.getString("current_used_book_id", BookIdProvider.defaultBookId());
        long start;
        long end;
        if (query == AppConfig.Query.BY_WEEK) {
            start = CalendarHelper.startOfDay(weekStart);
            end = CalendarHelper.endOfDay(weekEnd);
        } else if (query == AppConfig.Query.BY_MONTH && userVipType > 1) {
            Pair<Long, Long> times = CalendarHelper.periodRange(year, month, userVipType);
            start = times.first;
            end = times.second;
        } else {
            start = -1;
            end = -1;
        }
        Flowable<List<BillEntity>> listFlowable;
        if (type == 3) {
            if (query == AppConfig.Query.BY_YEAR) {
                listFlowable = DbManager.getInstance().observeBillsWithMembers(bookId, year);
            } else if (start >= 0) {
                listFlowable = DbManager.getInstance().observeBillsWithMembersInRange(bookId, start, end);
            } else {
                listFlowable = DbManager.getInstance().observeBillsWithMembersOfMonth(bookId, year, month);
            }
        } else if (type == 4) {
            if (query == AppConfig.Query.BY_YEAR) {
                listFlowable = DbManager.getInstance().observeBills(bookId, year);
            } else if (start >= 0) {
                listFlowable = DbManager.getInstance().observeBillsByRange(bookId, start, end);
            } else {
                listFlowable = DbManager.getInstance().observeBillsOfMonthWithTags(bookId, year, month);
            }
        } else {
            if (query == AppConfig.Query.BY_YEAR) {
                listFlowable = BookKeepingRepository.getInstance().observeBillsByType(bookId, year);
            } else if (start >= 0) {
                listFlowable = BookKeepingRepository.getInstance().observeBillsByRangeAll(bookId, start, end);
            } else {
                listFlowable = BookKeepingRepository.getInstance().observeBillsByPage(bookId, year, month);
            }
        }
        subscription = loadSummary(listFlowable);
    }

    @Override
    public void onSummaryRefreshed() {
        super.onSummaryRefreshed();
        ChartColors.setupPieChart(pieChart, showExpend ? summary.expendPie : summary.incomePie);
    }
}
