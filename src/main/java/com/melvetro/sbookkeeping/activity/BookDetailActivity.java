/*
 * Shows one account book's details and lets the user edit it, switch to it or delete it. start
 * puts the entity into the intent extras, onHandleArguments reads it back into the book field, and
 * onViewInitialized fills the views from it and wires the buttons. The activity is registered with
 * the default EventBus while it exists, so onEvent can apply a BookModifyEvent to the shown cover
 * and name. Switching stores the id in preferences and posts a BookChangeEvent. Deleting runs on
 * an IO thread and finishes the screen only on success.
 */
package com.melvetro.sbookkeeping.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;


import app.backup.BookRepository;
import com.melvetro.sbookkeeping.dialog.CommonDialog;
import app.backup.BookIdProvider;
import app.backup.CoverIcons;
import app.backup.ProgressStyler;
import app.backup.FormatUtils;
import app.backup.PrefHelper;
import app.backup.ToastUtils;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.entity.BillBookEntity;
import com.melvetro.sbookkeeping.event.BookChangeEvent;
import com.melvetro.sbookkeeping.event.BookModifyEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;

public class BookDetailActivity extends BaseActivity {

    /**
     * Extra key shared by start and onHandleArguments; both must use the same key for the entity
     * to come back out.
     */
    private static final String PARAMS_DATA_KEY = "params_data";

    /**
     * Builds the intent with the book as a Serializable extra. A non-Activity context has no task
     * to start into, so FLAG_ACTIVITY_NEW_TASK is added only in that case; from an Activity the
     * screen joins the caller's task.
     */
    public static void start(Context context, BillBookEntity book) {
        Intent starter = new Intent(context, BookDetailActivity.class);
        starter.putExtra(PARAMS_DATA_KEY, book);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    /**
     * Entity every view and click handler reads from; onEvent writes the new cover and name into
     * it, so a later edit or switch uses current values.
     */
    private BillBookEntity book;

    /**
     * Kept as fields, unlike the other views, so onEvent can update them after the screen is
     * built.
     */
    private ImageView coverView;

    private TextView bookNameView;

    /**
     * Held as a field because its own OK and cancel listeners are created before the dialog exists
     * and need it to dismiss.
     */
    private CommonDialog dialog;

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        // The cast expects the entity that start put under the same key.
        book = (BillBookEntity) arguments.getSerializable(PARAMS_DATA_KEY);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_book_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so the bus does not keep a
        // reference to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This can only arrive after onViewInitialized has set coverView and bookNameView. The cover
     * and name views are refreshed, and the cached book entity takes the new values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookModifyEvent event) {
        book.cover = event.cover;
        book.name = event.name;
        coverView.setImageResource(CoverIcons.iconOf(event.cover));
        bookNameView.setText(event.name);
    }

    @Override
    public void onViewInitialized() {
        findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView createTimeTv = findViewById(R.id.createTimeTv);
        // The creation date is shown as a full dotted date followed by a fixed label.
        createTimeTv.setText(String.format("%s 创建", FormatUtils.formatFullDotDate(book.createDate)));

        coverView = findViewById(R.id.coverIv);
        coverView.setImageResource(CoverIcons.iconOf(book.cover));
        bookNameView = findViewById(R.id.bookNameTv);
        bookNameView.setText(book.name);

        TextView billsCountTv = findViewById(R.id.billCountTv);
        // The record count is printed with a unit suffix, so 12 records show as "12" plus that
        // suffix.
        billsCountTv.setText(String.format("%d笔", book.recordCount));

        ProgressBar expendProgressBar = findViewById(R.id.expendProgressBar);
        ProgressBar incomeProgressBar = findViewById(R.id.incomeProgressBar);
        TextView balanceTv = findViewById(R.id.totalBalanceTv);
        balanceTv.setText(String.format("¥ %s", FormatUtils.format(book.balance)));
        TextView expendTv = findViewById(R.id.expendMoneyTv);
        TextView incomeTv = findViewById(R.id.incomeMoneyTv);
        // Hands the two totals allZc and allSr, with both bar and label pairs, to ProgressStyler,
        // which decides what each bar and label shows.
        ProgressStyler.bind(expendProgressBar, incomeProgressBar, expendTv, incomeTv, book.allZc, book.allSr);

        //前往编辑
        findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the cached entity, so the edit screen starts from values already updated
                // by onEvent.
                BookEditActivity.start(BookDetailActivity.this, book);
            }
        });
        final TextView deleteTv = findViewById(R.id.deleteTv);
        // Delete is hidden for the default book, so that book cannot be removed here; the delete
        // path relies on the default id still existing as the fallback when the deleted book is in
        // use.
        deleteTv.setVisibility(BookIdProvider.getDefaultBookId().equals(book.bookId) ? View.GONE : View.VISIBLE);
        //切换账本
        findViewById(R.id.switchTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before the event is posted, and the screen closes
                // right after the switch.
                PrefHelper.putString("current_used_book_id", book.bookId);
                EventBus.getDefault().post(new BookChangeEvent(book.bookId, book.name));
                finish();
                ToastUtils.show("已切换账本");
            }
        });
        //删除
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new confirmation dialog is built on each tap; only the OK listener deletes,
                // and cancel just dismisses it.
                dialog = new CommonDialog.Builder()
                        .setTitle("提示")
                        .setDescription("账本下所有数据都会被清除!\n确认要删除吗")
                        .setOkText("确认删除")
                        .setCancelText("再想想")
                        .setShowCancel(true)
                        .setShowOk(true)
                        .setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The confirmation closes before the loading dialog opens, so the
                                // two never show together.
                                dialog.dismiss();
                                showLoadingDialog("正在删除...");
                                // This runs on an IO thread. If the deleted book is the current
                                // one, the current id falls back to the default book first, so the
                                // selection never points at a removed book. Data is cleared before
                                // the book row is deleted. Only onNext is emitted, with no
                                // onComplete. A thrown error dismisses the loading dialog and
                                // shows a message.
                                Flowable.create(new FlowableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                                        //判断是否正在使用
                                        if (book.inUse) {
                                            PrefHelper.putString("current_used_book_id", BookIdProvider.getDefaultBookId());
                                        }
                                        //清除账本下数据
                                        BookRepository.getInstance().clearBookData(book.bookId);
                                        //删除账本
                                        BookRepository.getInstance().deleteBook(book.bookId);
                                        // The empty string only signals that the work finished;
                                        // the success consumer ignores the value.
                                        emitter.onNext("");
                                    }
                                }, BackpressureStrategy.BUFFER)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(BookDetailActivity.this.bindToLifecycle())
                                        .subscribe(new Consumer<String>() {
                                            @Override
                                            public void accept(String s) throws Exception {
                                                dismissLoadingDialog();
                                                ToastUtils.show("已删除");
                                                // The screen closes only after a successful delete;
                                                // on failure it stays open and still shows the book.
                                                finish();
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                dismissLoadingDialog();
                                                ToastUtils.show("删除失败");
                                            }
                                        });
                            }
                        })
                        .setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .create(BookDetailActivity.this);
                dialog.show();
            }
        });
    }

    /**
     * Nothing is requested; everything shown comes from the passed entity.
     */
    @Override
    public void performDataRequest() {

    }
}
