package app.backup;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.adapter.NewMultiBillAdapter;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * The year's bills (YearBillActivity): one row per month with its income, expense and balance;
 * the expanded month (the one asked for at start, or the one tapped) lists its bills by day.
 */
public class YearBillFragment extends BaseFragment3 {
    private static final String EXPAND_MONTH_KEY = "expand_month";

    private int year;
    private int expandMonth = -1;
    private List<BillEntity> yearBills = new ArrayList<>();
    private YearAdapter monthAdapter;
    private NewMultiBillAdapter billAdapter;

    public static YearBillFragment newInstance(int expandMonth) {
        YearBillFragment fragment = new YearBillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXPAND_MONTH_KEY, expandMonth);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_year_bill;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        super.onHandleArguments(bundle);
        expandMonth = bundle.getInt(EXPAND_MONTH_KEY, -1);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        year = Calendar.getInstance().get(Calendar.YEAR);
        ((TextView) view.findViewById(R.id.tv_year)).setText(year + "年");

        RecyclerView monthList = view.findViewById(R.id.rv_month);
        monthList.setLayoutManager(new LinearLayoutManager(activity));
        monthAdapter = new YearAdapter();
        monthAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MonthSummaryItem item = monthAdapter.getItem(position);
                if (!item.placeholder) {
                    try {
                        expandMonth = Integer.parseInt(item.monthLabel.replace("月", ""));
                    } catch (Exception ignored) {
                        expandMonth = -1;
                    }
                    showExpandedMonth();
                }
            }
        });
        monthList.setAdapter(monthAdapter);

        RecyclerView billList = view.findViewById(R.id.rv_bill);
        billList.setLayoutManager(new LinearLayoutManager(activity));
        billAdapter = new NewMultiBillAdapter((BaseActivity) activity, new ArrayList<>());
        billList.setAdapter(billAdapter);

        DbManager.getInstance().observeBillsOfYear(BookIdProvider.getCurrentBookId(), year)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List<BillEntity>>() {
                    @Override
                    public void accept(List<BillEntity> bills) throws Exception {
                        yearBills = bills;
                        monthAdapter.setList(ListUtils.isNotEmpty(bills) ? BillChartUtils.buildMonthlyItems(bills) : null);
                        showExpandedMonth();
                    }
                });
    }

    private void showExpandedMonth() {
        List<BillEntity> monthBills = new ArrayList<>();
        for (BillEntity bill : yearBills) {
            if (bill.month == expandMonth) {
                monthBills.add(bill);
            }
        }
        Pair<Double, List<DailyBillItem>> items = BillChartUtils.buildDailyItems(monthBills);
        billAdapter.setList(items.second);
    }
}
