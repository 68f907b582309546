package app.backup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;

/**
 * The Found tab's table of recent months (BillChartUtils.buildMonthlyItems): month, income,
 * expense and balance, under a heading row.
 */
public class YearAdapter extends BaseQuickAdapter<MonthSummaryItem, BaseViewHolder> {

    public YearAdapter() {
        super(R.layout.item_year_bill_month);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MonthSummaryItem item) {
        holder.setText(R.id.tv_month, item.monthLabel);
        holder.setText(R.id.tv_income, item.income);
        holder.setText(R.id.tv_expend, item.expense);
        holder.setText(R.id.tv_balance, item.balance);
    }
}
