package app.backup;

import com.melvetro.sbookkeeping.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;

/**
 * Rows of the recycle bin for one kind (0 books, 1 bills, 2 categories), each with its selection
 * mark.
 */
public class RecycleBinAdapter extends BaseQuickAdapter<RecycleBinEntity, BaseViewHolder> {
    private final int detailType;

    public RecycleBinAdapter(int detailType) {
        super(R.layout.item_recycle_bin);
        this.detailType = detailType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RecycleBinEntity item) {
        helper.setImageResource(R.id.iv_select, item.selected ? R.drawable.icon_book_select : R.drawable.icon_book_unselect);
        if (detailType == 0) {
            helper.setText(R.id.tv_name, item.bookName);
            helper.setText(R.id.tv_desc, "");
        } else if (detailType == 1) {
            helper.setText(R.id.tv_name, item.classifyName);
            helper.setText(R.id.tv_desc, item.bookName + "  " + FormatUtils.formatDate(item.happenDate)
                    + "  " + (item.billType == 0 ? "-" : "+") + FormatUtils.formatMoney(item.billMoney));
        } else {
            helper.setText(R.id.tv_name, item.classifyName);
            helper.setText(R.id.tv_desc, item.bookName);
        }
    }
}
