package app.backup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;

import java.util.List;

/**
 * Grid of years for SelectYearDialog; the checked one sits on the theme colour.
 */
public class YearGridAdapter extends BaseQuickAdapter<MonthItem, BaseViewHolder> {

    public YearGridAdapter(List<MonthItem> data) {
        super(R.layout.item_calendar_month, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MonthItem item) {
        holder.setText(R.id.tv_name, item.name);
        MonthCells.bind(holder, item.checked);
    }
}
