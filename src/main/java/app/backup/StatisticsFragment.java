package app.backup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.ChartDetailActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.entity.ChartDetailEntity;
import com.melvetro.sbookkeeping.entity.ChartListEntity;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * One month's statistics (StatisticsActivity): the month's expense, income and balance, and its
 * expense by category; a category opens its bills.
 */
public class StatisticsFragment extends BaseFragment3 {
    private static final String YEAR_KEY = "year";
    private static final String MONTH_KEY = "month";

    private int year;
    private int month;
    private ChartListAdapter adapter;

    public static StatisticsFragment newInstance(int year, int month) {
        StatisticsFragment fragment = new StatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(YEAR_KEY, year);
        bundle.putInt(MONTH_KEY, month);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        super.onHandleArguments(bundle);
        year = bundle.getInt(YEAR_KEY);
        month = bundle.getInt(MONTH_KEY);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView titleView = view.findViewById(R.id.tv_title);
        final TextView expendView = view.findViewById(R.id.tv_expend);
        final TextView incomeView = view.findViewById(R.id.tv_income);
        final TextView balanceView = view.findViewById(R.id.tv_balance);
        titleView.setText(year + "年" + month + "月");

        RecyclerView recyclerView = view.findViewById(R.id.rv_bill);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ChartListAdapter(2, 2);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                ChartListEntity entity = adapter.getItem(position);
                ChartDetailEntity params = new ChartDetailEntity();
                params.type = 0;
                params.tabType = 2;
                params.query = AppConfig.Query.BY_MONTH;
                params.year = year;
                params.month = month;
                params.subType = entity.subType;
                params.subTypeName = entity.subTypeName;
                ChartDetailActivity.start(activity, params);
            }
        });
        recyclerView.setAdapter(adapter);

        DbManager.getInstance().observeBillsOfMonth(BookIdProvider.getCurrentBookId(), year, month)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List<BillEntity>>() {
                    @Override
                    public void accept(List<BillEntity> bills) throws Exception {
                        ChartData data = BillChartUtils.buildChartData(bills, 2, AppConfig.Query.BY_MONTH, year, month, 0L, false);
                        expendView.setText(FormatUtils.formatMoney(data.totalExpend));
                        incomeView.setText(FormatUtils.formatMoney(data.totalIncome));
                        balanceView.setText(FormatUtils.formatMoney(data.totalIncome - data.totalExpend));
                        adapter.setParams(true, data.totalExpend, AppConfig.Query.BY_MONTH);
                        adapter.setList(data.expendList);
                    }
                });
    }
}
