/*
 * Binds BookItem entries to list rows: icon, title, description, and a divider shown between rows.
 */
package app.backup;

import com.melvetro.sbookkeeping.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import androidx.annotation.NonNull;

public class NewBookAdapter extends BaseQuickAdapter<BookItem, BaseViewHolder> {

    /**
     * Every row uses the same layout resource; the given list is handed to BaseQuickAdapter as its
     * data.
     */
    public NewBookAdapter(List<BookItem> data) {
        super(R.layout.layout_add_new_book_item, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BookItem bookItem) {
        // The item's icon key is mapped to a drawable id by CategoryIcons.getIconRes.
        baseViewHolder.setImageResource(R.id.iv_cover, CategoryIcons.getIconRes(bookItem.icon));
        baseViewHolder.setText(com.melvetro.wechat.R.id.tv_title, bookItem.title);
        baseViewHolder.setText(com.melvetro.login.R.id.tv_desc, bookItem.desc);
        // The divider is hidden only on the last row: with 3 items, position 2 hides it.
        baseViewHolder.setVisible(com.drarorix.feedback.R.id.line, baseViewHolder.getAdapterPosition() != getItemCount() - 1);
    }
}
