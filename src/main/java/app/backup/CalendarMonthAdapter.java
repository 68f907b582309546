package app.backup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;

import java.util.List;

/**
 * The twelve months of a year (item names "1".."12"); the selected month of the selected year
 * sits on the theme colour.
 */
public class CalendarMonthAdapter extends BaseQuickAdapter<MonthItem, BaseViewHolder> {
    private int shownYear;
    private int selectedYear;
    private int selectedMonth;

    public CalendarMonthAdapter(List<MonthItem> data) {
        super(R.layout.item_calendar_month, data);
    }

    // The year whose months are listed; the selection shows only in the year it was made.
    public void setSelectedYear(int year) {
        if (selectedYear == 0) {
            selectedYear = year;
        }
        shownYear = year;
    }

    public void setSelectedMonth(int month) {
        selectedMonth = month;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MonthItem item) {
        holder.setText(R.id.tv_name, item.name + "月");
        MonthCells.bind(holder, shownYear == selectedYear && String.valueOf(selectedMonth).equals(item.name));
    }
}
