package com.melvetro.sbookkeeping.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BookDetailActivity;
import com.melvetro.sbookkeeping.activity.BookListActivity;
import com.melvetro.sbookkeeping.entity.BillBookEntity;

import app.backup.CoverIcons;

import java.util.List;

/**
 * The books of BookListActivity as a grid of covers; the book in use is marked unless the list
 * is only picking a book.
 */
public class BookListAdapter extends BaseQuickAdapter<BillBookEntity, BaseViewHolder> {
    private final boolean fromPeriod;
    private final boolean fromBillEdit;
    private final BookListActivity activity;

    public BookListAdapter(BookListActivity activity, List<BillBookEntity> data, boolean fromPeriod, boolean fromBillEdit) {
        super(R.layout.item_book_grid, data);
        this.fromPeriod = fromPeriod;
        this.fromBillEdit = fromBillEdit;
        this.activity = activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BillBookEntity item) {
        helper.setImageResource(R.id.iv_cover, CoverIcons.iconOf(item.cover));
        helper.setText(R.id.tv_name, item.name);
        helper.setVisible(R.id.tv_in_use, item.inUse && !fromPeriod && !fromBillEdit);
        // A long press opens the book's own page, where it can be edited or deleted.
        helper.itemView.setOnLongClickListener(v -> {
            BookDetailActivity.start(activity, item);
            return true;
        });
    }
}
