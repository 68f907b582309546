package app.backup;

import android.graphics.Color;

import com.melvetro.sbookkeeping.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import androidx.annotation.NonNull;

/**
 * Rows of SelectDataDialog; the selected row is marked.
 */
public class SelectDataAdapter extends BaseQuickAdapter<PeriodItem, BaseViewHolder> {
    public SelectDataAdapter(List<PeriodItem> data) {
        super(R.layout.item_select_data, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PeriodItem item) {
        helper.setText(R.id.tv_data, item.name);
        helper.setTextColor(R.id.tv_data, item.selected ? Color.parseColor("#EC5658") : Color.parseColor("#333333"));
        helper.setGone(R.id.iv_selected, !item.selected);
    }
}
