/*
 * Creates a new account book or edits an existing one, depending on whether the intent carries a
 * BillBookEntity. In edit mode the screen fills in the name, its length counter and the book's
 * cover, and it shows a delete row unless the book is the default one. The eleven cover items keep
 * one selected entry, whose index is held in selectedCover and drives the preview icon. rightClick
 * saves: a new book gets a fresh id, its cover and default classifies, while an existing book has
 * its name and cover updated. Deletion runs BillRestoreUtil.saveBillBook first and then the
 * repository's syncBookDeletion, and UI work in those callbacks is routed to the UI thread.
 */
package com.melvetro.sbookkeeping.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.dialog.TwoButtonDialog;
import com.melvetro.sbookkeeping.entity.BillBookEntity;
import com.melvetro.sbookkeeping.event.BookChangeEvent;
import com.melvetro.sbookkeeping.event.BookModifyEvent;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;
import com.melvetro.sbookkeeping.utils.KeySoftUtils;
import com.melvetro.sbookkeeping.widget.theme.ThemeTranslateTitleLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtaza.func.R;

import app.backup.CoverIcons;
import app.backup.ThreadUtils;
import app.backup.CoverAdapter;
import app.backup.ToastUtils;
import app.backup.BookIdProvider;
import app.backup.PrefHelper;
import app.backup.BillRestoreUtil;
import app.backup.CoverItem;
import app.backup.BookKeepingRepository;
import app.backup.AppWidgetUpdater;
import app.backup.DbManager;


import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.EventBus;

public class BookEditActivity extends BaseActivity {

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so it is
     * added only in that case.
     */
    public static void start(Context context, BillBookEntity bookEntity) {
        Intent intent = new Intent(context, BookEditActivity.class);
        intent.putExtra(PARAMS_DATA_KEY, bookEntity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shared by start and onHandleArguments, so both sides must use the same key.
     */
    private static final String PARAMS_DATA_KEY = "params_data";

    public EditText nameInput;
    private TextView countText;

    private ImageView selectedIcon;

    private List<CoverItem> coverItems;
    /**
     * An index into coverItems rather than a cover id; the two coincide here because ids 0 to 10
     * are added in order.
     */
    private int selectedCover = 0;
    private BillBookEntity book;

    @Override
    public int provideContentView() {
        return com.melvetro.sbookkeeping.R.layout.activity_book_edit;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        super.onHandleArguments(bundle);
        // Stays null when the extra is absent, which puts the screen in add mode.
        book = (BillBookEntity) bundle.getSerializable(PARAMS_DATA_KEY);
    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void onPause() {
        super.onPause();
        KeySoftUtils.hideSoftInput(nameInput);
    }

    @Override
    public void onViewInitialized() {

        ThemeTranslateTitleLayout titleLayout = findViewById(R.id.title_layout);
        selectedIcon = findViewById(com.melvetro.sbookkeeping.R.id.iv_selected);
        nameInput = findViewById(com.melvetro.sbookkeeping.R.id.et_new_name);
        countText = findViewById(com.melvetro.sbookkeeping.R.id.tv_count);

        TextView deleteBtn = findViewById(com.melvetro.sbookkeeping.R.id.tv_delete);
        ViewGroup deleteContainer = findViewById(com.melvetro.sbookkeeping.R.id.vg_delete);

        if (book != null) {
            titleLayout.setTitle("编辑账本");
            nameInput.setText(book.name);
            nameInput.setSelection(book.name.length());
            // Shows the name length over 20, so a name "Travel" gives "6/20"; the watcher below
            // keeps it current.
            countText.setText(book.name.length() + "/20");
            // The default book cannot be deleted, so its delete row is hidden.
            deleteContainer.setVisibility(book.bookId.equals(BookIdProvider.getDefaultBookId()) ? View.GONE : View.VISIBLE);
        } else {
            titleLayout.setTitle("添加账本");
            deleteContainer.setVisibility(View.GONE);
        }

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    int inputNameLength = editable.toString().length();
                    // Counts UTF-16 chars, so a character outside the basic plane adds 2.
                    countText.setText(inputNameLength + "/20");
                }
            }
        });

        RecyclerView recyclerView = findViewById(com.melvetro.sbookkeeping.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(BookEditActivity.this, RecyclerView.HORIZONTAL, false));
        recyclerView.setItemAnimator(null);

        // In add mode this stays 0, which preselects the first cover.
        int curCoverId = 0;
        if (book!=null){
            curCoverId = book.cover;
        }

        coverItems = new ArrayList<>();
        // Each item is marked selected only if its id equals the book's cover. Ids are distinct,
        // so at most one is marked.
        coverItems.add(new CoverItem("日常", 0, curCoverId == 0));
        coverItems.add(new CoverItem("婚礼", 1, curCoverId == 1));
        coverItems.add(new CoverItem("娱乐", 2, curCoverId == 2));
        coverItems.add(new CoverItem("阅读", 3, curCoverId == 3));
        coverItems.add(new CoverItem("上班", 4, curCoverId == 4));
        coverItems.add(new CoverItem("宝宝", 5, curCoverId == 5));
        coverItems.add(new CoverItem("健身", 6, curCoverId == 6));
        coverItems.add(new CoverItem("宠物", 7, curCoverId == 7));
        coverItems.add(new CoverItem("旅行", 8, curCoverId == 8));
        coverItems.add(new CoverItem("装修", 9, curCoverId == 9));
        coverItems.add(new CoverItem("汽车", 10, curCoverId == 10));

        // Syncs selectedCover and the preview with the marked item. If no item matches,
        // selectedCover stays 0 and the preview is not set here.
        int itemSize = coverItems.size();
        for (int i = 0; i < itemSize; i++) {
            CoverItem curCoverItem = coverItems.get(i);
            if (curCoverItem.selected) {
                selectedCover = i;
                selectedIcon.setImageResource(CoverIcons.iconOf(curCoverItem.coverId));
                break;
            }
        }

        CoverAdapter coverAdapter = new CoverAdapter(coverItems);
        coverAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap on the current cover does nothing. Otherwise, with selectedCover 0 and a
                // tap on position 3, item 0 is unmarked and redrawn, then item 3 is marked,
                // redrawn and shown in the preview.
                if (selectedCover == position) {
                    return;
                }
                coverItems.get(selectedCover).selected = false;
                adapter.notifyItemChanged(selectedCover);

                selectedCover = position;

                CoverItem selectCover = coverItems.get(selectedCover);
                selectCover.selected = true;
                selectedIcon.setImageResource(CoverIcons.iconOf(selectCover.coverId));
                adapter.notifyItemChanged(selectedCover);
            }
        });

        recyclerView.setAdapter(coverAdapter);


        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TwoButtonDialog dialog = TwoButtonDialog.create(BookEditActivity.this);
                // The confirm button, labelled to reconsider, does nothing, and the red cancel
                // button carries the deletion, so the delete logic lives in onCancel.
                dialog.setConfirmText("再想想")
                        .setCancelText("确认删除")
                        .setContent("账本下所有数据都会被清除！确认要删除吗")
                        .setCancelColor(Color.parseColor("#EC5658"))
                        .setConfirmColor(Color.parseColor("#000000"))
                        .setClickListener(new TwoButtonDialog.ClickListener() {
                            @Override
                            public void onCancel(TwoButtonDialog dialog) {
                                // The loading dialog is dismissed on every outcome below: either
                                // failure or the final success.
                                showLoadingDialog("正在删除...");
                                // syncBookDeletion runs only after saveBillBook succeeds. A
                                // failure at either step dismisses the loading dialog and shows a
                                // retry toast.
                                BillRestoreUtil.saveBillBook(book, new ISucFailCallback() {
                                    @Override
                                    public void onFail() {
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoadingDialog();
                                                ToastUtils.show("发生错误，请重试!");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onSuccess(boolean allLoadSuc) {
                                        BookKeepingRepository.getInstance().syncBookDeletion(book.bookId, new ISucFailCallback() {
                                            @Override
                                            public void onFail() {
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        dismissLoadingDialog();
                                                        ToastUtils.show("发生错误，请重试!");
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onSuccess(boolean allLoadSuc) {
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        dismissLoadingDialog();
                                                        // If the deleted book was the one in use, the stored
                                                        // current book falls back to the default and a
                                                        // BookChangeEvent announces the switch.
                                                        if (book.inUse) {
                                                            PrefHelper.putString("current_used_book_id", BookIdProvider.getDefaultBookId());
                                                            EventBus.getDefault().post(new BookChangeEvent(BookIdProvider.getDefaultBookId()));
                                                        }
                                                        ToastUtils.show("已删除");
                                                        // Refreshes the home screen widgets before the
                                                        // screen closes.
                                                        AppWidgetUpdater.updateAllWidgets();
                                                        finish();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onStartReq() {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onStartReq() {

                                    }
                                });
                            }

                            @Override
                            public void onConfirm(TwoButtonDialog dialog) {

                            }
                        }).show();
            }
        });

        nameInput.post(new Runnable() {
            @Override
            public void run() {
                KeySoftUtils.showSoftInput(nameInput);
            }
        });
    }


    @Override
    public void rightClick() {
        super.rightClick();
        String inputStr = nameInput.getText().toString();
        // TextUtils.isEmpty rejects only zero length, so a name made only of spaces passes this
        // check.
        if (TextUtils.isEmpty(inputStr)) {
            ToastUtils.show("请输入账本名称");
            return;
        }
        if (book == null) {
            BookEntity bookEntity = new BookEntity();
            bookEntity.bookId = BookIdProvider.createBookId();
            bookEntity.name = inputStr;
            bookEntity.cover = coverItems.get(selectedCover).coverId;
            bookEntity.createDate = System.currentTimeMillis();
            // New books count their month from day 1.
            bookEntity.startDayOfMonth = 1;

            // bindToLifecycle ties this subscription to the activity, so the Action runs only if
            // saving completes while the activity is alive.
            BookKeepingRepository.getInstance().saveBook(bookEntity)
                    .compose(bindToLifecycle())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            // A new book starts with the default classifies, as a restored one does.
                            DbManager.getInstance().importClassifies(bookEntity.bookId, "default_classify_new.json");
                            ToastUtils.show("保存成功");
                            finish();
                        }
                    });
        } else {
            int coverId = coverItems.get(selectedCover).coverId;
            BookKeepingRepository.getInstance().updateBookName(inputStr, coverId, book.bookId)
                    .compose(bindToLifecycle())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            ToastUtils.show("修改成功");
                            // Reads the current book id, defaulting to the default book, so the
                            // modify event is posted only when the edited book is the one in use.
                            String curBookId = PrefHelper.getString("current_used_book_id", BookIdProvider.getDefaultBookId());
                            if (curBookId.equals(book.bookId)) {
                                EventBus.getDefault().post(new BookModifyEvent(inputStr, coverId));
                            }
                            finish();
                        }
                    });
            // Called right after subscribing, without waiting for updateBookName to finish, so it
            // runs whatever that update's outcome.
            BookKeepingRepository.getInstance().updateRecycleItems(inputStr, coverId, book.bookId);
        }
    }
}
