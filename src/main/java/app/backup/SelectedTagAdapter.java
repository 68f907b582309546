package app.backup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags chosen for a bill, shown without their "*#...#*" wrap; a tap removes one.
 */
public class SelectedTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectedTagAdapter() {
        super(R.layout.layout_search_history_item);
    }

    public void setData(List<String> list) {
        setList(list == null ? null : new ArrayList<>(list));
    }

    public void addTag(String name) {
        addData(getData().size(), name);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_name, CycleTextUtils.format(item) + " ×");
    }
}
