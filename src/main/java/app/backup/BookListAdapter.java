package app.backup;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;

/**
 * Rows of books to pick from; the book with the given id is marked.
 */
public class BookListAdapter extends BaseQuickAdapter<BookEntity, BaseViewHolder> {
    private final String selectedBookId;

    public BookListAdapter(String selectedBookId) {
        super(R.layout.item_book_list);
        this.selectedBookId = selectedBookId;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BookEntity item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setImageResource(R.id.iv_select, item.bookId != null && item.bookId.equals(selectedBookId)
                ? R.drawable.icon_book_select : R.drawable.icon_book_unselect);
    }
}
