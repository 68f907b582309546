/*
 * Full-screen dialog that lists every book with a checkbox, starts from the ids passed in, and
 * returns the chosen ids through IConfirmListener. selectedIds is handed to
 * BookMultiChooseAdapter, so the list rows and the select-all box edit the same list. The
 * adapter's check callback keeps the select-all box and the confirm button's enabled state and
 * background in step with that list. Books come from BookRepository asynchronously, so books and
 * adapter stay null until the first emission, which is why the select-all handler checks for null.
 */
package com.melvetro.sbookkeeping.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.backup.BookRepository;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.adapter.BookMultiChooseAdapter;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.decoration.RecyclerItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;

public class BookMultiChooseDialog extends BaseDialog {

    private BookMultiChooseAdapter adapter;

    /**
     * Latest list from the repository; null before the first emission.
     */
    private List<BookEntity> books;
    /**
     * The constructor copies the ids in here, so the caller's list is not changed, and this same
     * list object is what the adapter edits.
     */
    private List<String> selectedIds = new ArrayList<>();

    /**
     * Kept so the book subscription can be bound to the host activity's lifecycle.
     */
    private BaseActivity activity;

    public BookMultiChooseDialog(@NonNull BaseActivity context, List<String> ids) {
        super(context);
        selectedIds.clear();
        selectedIds.addAll(ids);
        activity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_book_multi_choose, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A tap on the full-screen root closes the dialog without calling the listener, so it
        // works as cancel.
        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        //全选checkbox
        final CheckBox cbAll = findViewById(R.id.cb_all);
        //确认按钮
        final TextView confirmView = findViewById(R.id.tv_confirm);


        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbAll.isChecked()) { //全选
                    if (books != null) {
                        for (BookEntity book : books) {
                            // The contains check keeps ids unique: with 1 of 3 books already
                            // selected, select-all gives 3 ids, not 4.
                            if (!selectedIds.contains(book.bookId)) {
                                selectedIds.add(book.bookId);
                            }
                        }
                        confirmView.setEnabled(true);
                        confirmView.setBackgroundResource(R.mipmap.icon_multi_choose_confirm_bg);
                    }
                } else {//取消全选
                    // Unchecking clears the whole list, including ids that match none of the
                    // listed books.
                    selectedIds.clear();
                    confirmView.setEnabled(false);
                    confirmView.setBackgroundResource(R.mipmap.icon_multi_choose_gray_bg);
                }
                if (adapter != null) {
                    // The adapter reads the shared list, so a full refresh is enough to redraw
                    // every checkbox.
                    adapter.notifyDataSetChanged();
                }

            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener!=null){
                    // The first selected id picks the name sent with the list. The loop checks
                    // every book, so the name stays empty if no book has that id.
                    String selectedId = selectedIds.get(0);
                    String bookName = "";
                    for (BookEntity book:books){
                        if (selectedId.equals(book.bookId)){
                            bookName = book.name;
                        }
                    }
                    confirmListener.onConfirm(selectedIds,bookName);
                }
            }
        });

        //账本列表
        final RecyclerView recyclerView = findViewById(R.id.rlv_bill_book);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(getContext())
                .setDividerDrawableRes(R.drawable.icon_mine_diveder)
                .setInnerSpacingDp(1.5f)
                .setSpacingDp(0, 1.5f, 0, 1.5f));

        BookRepository.getInstance().getBooks().compose(activity.<List<BookEntity>>bindToLifecycle()).subscribe(new Consumer<List<BookEntity>>() {
            @Override
            public void accept(final List<BookEntity> bookList) throws Exception {
                books = bookList;
                // Select-all starts checked when the counts match, for example 3 preselected ids
                // and 3 books; only sizes are compared.
                cbAll.setChecked(selectedIds.size()==bookList.size());
                // Passes the same selectedIds list, so changes made in the rows are what the
                // confirm handler sends.
                adapter = new BookMultiChooseAdapter(bookList,selectedIds);
                adapter.setCheckListener(new BookMultiChooseAdapter.ICheckListener() {
                    @Override
                    public void onCheckChange(List<String> selectedIds) {
                        // Same count comparison as on load, rerun after each row change.
                        cbAll.setChecked(selectedIds.size()==bookList.size());
                        confirmView.setEnabled(selectedIds.size() >0);
                        confirmView.setBackgroundResource(selectedIds.size() >0 ? R.mipmap.icon_multi_choose_confirm_bg:R.mipmap.icon_multi_choose_gray_bg);
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    private IConfirmListener confirmListener;

    /**
     * Must be set before confirm is tapped; without it, confirm only closes the dialog.
     */
    public void setConfirmListener(IConfirmListener listener) {
        confirmListener = listener;
    }

    public interface IConfirmListener {
        void onConfirm(List<String> bookIds,String bookName);
    }
}
