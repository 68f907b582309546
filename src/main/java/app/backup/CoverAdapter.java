package app.backup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;

import java.util.List;

/**
 * The covers to pick from; the selected one is marked.
 */
public class CoverAdapter extends BaseQuickAdapter<CoverItem, BaseViewHolder> {

    public CoverAdapter(List<CoverItem> data) {
        super(R.layout.item_book_cover, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CoverItem item) {
        helper.setImageResource(R.id.iv_cover, CoverIcons.iconOf(item.coverId));
        helper.setText(R.id.tv_name, item.name);
        helper.setVisible(R.id.iv_select, item.selected);
    }
}
