/*
 * Binds a list of book entries, each with a cover icon, a name and a checkbox, against a list of
 * selected book ids supplied by the caller. The adapter keeps the list reference it is given and
 * adds or removes ids in it directly as boxes are clicked, so the caller sees the selection change
 * in place. After each change the optional listener receives that same list, and the row is
 * rebound to update its colour.
 */
package com.melvetro.sbookkeeping.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.backup.CoverIcons;

import java.util.List;
import androidx.annotation.NonNull;

public class BookMultiChooseAdapter extends BaseQuickAdapter<BookEntity, BaseViewHolder> {

    /**
     * Shared with the constructor's caller. Membership in this list decides each row's checked
     * state and highlight colour.
     */
    private List<String> selectedBookIds;

    private ICheckListener checkListener;

    public BookMultiChooseAdapter(List<BookEntity> data, List<String> selectedBookIds) {
        super(R.layout.iteml_book_multi_choose, data);
        this.selectedBookIds = selectedBookIds;
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, final BookEntity item) {
        helper.setImageResource(R.id.iv_book, CoverIcons.iconOf(item.cover));
        helper.setText(com.melvetro.login.R.id.tv_name, item.name);
        // The checked state comes only from the id list, so a recycled checkbox never keeps a
        // previous row's state.
        final boolean checked = selectedBookIds.contains(item.bookId);
        helper.setTextColor(com.melvetro.login.R.id.tv_name, Color.parseColor(checked ? "#f6657d" : "#17221d"));
        final CheckBox checkBox = helper.getView(R.id.cb_choose);
        checkBox.setChecked(checked);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the checkbox has already toggled, so isChecked gives
                // the new state.
                if (checkBox.isChecked()) {
                    selectedBookIds.add(item.bookId);
                } else {
                    selectedBookIds.remove(item.bookId);
                }
                if (checkListener != null) {
                    checkListener.onCheckChange(selectedBookIds);
                }
                // Rebinding recomputes the name colour from the updated list.
                notifyItemChanged(helper.getAdapterPosition());
            }
        });

    }


    public void setCheckListener(ICheckListener checkListener) {
        this.checkListener = checkListener;
    }


    public interface ICheckListener {
        void onCheckChange(List<String> selectedBookIds);
    }
}
