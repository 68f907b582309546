package app.backup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;

import java.util.List;

/**
 * The stored tags as chips to pick from.
 */
public class TagAdapter extends BaseQuickAdapter<TagEntity, BaseViewHolder> {

    public TagAdapter() {
        super(R.layout.layout_search_history_item);
    }

    public void setData(List<TagEntity> list) {
        setList(list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TagEntity item) {
        holder.setText(R.id.tv_name, item.tagName);
    }
}
