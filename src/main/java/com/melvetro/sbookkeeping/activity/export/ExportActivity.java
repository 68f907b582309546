/*
 * Lets the user export the bills of one book, or of every book, within a day-aligned date range to
 * a CSV file and pass it to a share chooser. onViewInitialized wires up every control. The book
 * row opens SelectExportBookActivity, whose result comes back through onActivityResult and
 * replaces bookId and the label. Two lazily built date pickers update startTime and endTime. The
 * export button checks access, the book and the range, then reads the bills, writes the file and
 * shares it. bookId, startTime and endTime are shared fields that the export handler reads at
 * click time, and a background load first seeds bookId with the book in use.
 */
package com.melvetro.sbookkeeping.activity.export;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.VipPrivilegeActivity;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import app.backup.AnalyticsTracker;
import app.backup.BookIdProvider;
import app.backup.BookKeepingRepository;
import app.backup.CalendarHelper;
import app.backup.CsvWriter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import app.backup.FormatUtils;
import app.backup.ListUtils;
import app.backup.ToastUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import androidx.annotation.Nullable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

public class ExportActivity extends BaseActivity {
    private TextView bookNameView;
    private TextView startTimeView;
    private TextView endTimeView;

    private TimePickerView startPicker;
    private TimePickerView endPicker;

    /**
     * Stays empty until the background load or a pick fills it, and the export click refuses an
     * empty id; the value "all" is the sentinel entry added by SelectExportBookActivity and stands
     * for every book.
     */
    private String bookId = "";

    /**
     * Epoch millis, always set through startOfDay so the range includes all of its first day.
     */
    private long startTime;
    /**
     * Epoch millis, always set through endOfDay so a range ending today still includes bills
     * entered later today.
     */
    private long endTime;

    @Override
    public int provideContentView() {
        return R.layout.activity_export;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code that SelectExportBookActivity.start uses; a cancelled pick or a
        // null Intent leaves the current book and label untouched.
        if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    bookId = data.getStringExtra("book_id");
                    String bookName = data.getStringExtra("book_name");
                    bookNameView.setText(bookName);
                }
            }
        }
    }

    @Override
    public void onViewInitialized() {
        bookNameView = findViewById(R.id.tv_book_name);
        startTimeView = findViewById(R.id.tv_start_time);
        endTimeView = findViewById(R.id.tv_end_time);
        // The default range runs from the first day of the current year to the end of today;
        // endTime is taken before MONTH and DAY_OF_MONTH are rewound, because both values come
        // from the same Calendar.
        Calendar calendar = Calendar.getInstance();
        endTime = CalendarHelper.endOfDay(calendar.getTimeInMillis());
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startTime = CalendarHelper.startOfDay(calendar.getTimeInMillis());
        startTimeView.setText(FormatUtils.formatDate(startTime));
        endTimeView.setText(FormatUtils.formatDate(endTime));

        // Bounds shared by both pickers, so neither wheel can scroll outside this span.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);

        findViewById(R.id.vg_select_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectExportBookActivity.start(ExportActivity.this, bookId);
            }
        });

        findViewById(R.id.vg_start_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built on the first tap and then reused, so later taps reopen it at
                // the date it was last scrolled to; startTime only sets its initial position at
                // build time.
                if (startPicker == null) {
                    Calendar date = Calendar.getInstance();
                    date.setTimeInMillis(startTime);

                    startPicker = new TimePickerBuilder(ExportActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {

                        }
                    }).setDate(date)
                            .setRangeDate(startDate, endDate)
                            .setLayoutRes(R.layout.pickerview_custom_select_date, new CustomListener() {

                                @Override
                                public void customLayout(View v) {

                                }
                            })
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .isDialog(false)
                            .setDividerColor(Color.parseColor("#f0f0f0"))
                            .setTextColorCenter(Color.BLACK)
                            .setTextColorOut(Color.parseColor("#888888"))
                            .setLineSpacingMultiplier(2.3f)
                            .setSubmitTextColor(Color.WHITE)
                            .setItemVisibleCount(7)
                            .setGravity(17)
                            .setCyclic(true)
                            .setOutSideCancelable(false)
                            .setDividerType(WheelView.DividerType.FILL)
                            .setTouchable(false)
                            .setAlphaGradient(false)
                            .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                                // startTime follows the wheel as it scrolls rather than on
                                // confirm, so closing the picker keeps the last scrolled date;
                                // scrolling to a day therefore stores that day's midnight.
                                @Override
                                public void onTimeSelectChanged(Date date) {
                                    startTime = CalendarHelper.startOfDay(date.getTime());
                                    startTimeView.setText(FormatUtils.formatDate(startTime));
                                }
                            })
                            .build();
                }
                startPicker.show();
            }
        });

        findViewById(R.id.vg_end_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built lazily like the start picker, and seeded from endTime when first created.
                if (endPicker == null) {
                    Calendar date = Calendar.getInstance();
                    date.setTimeInMillis(endTime);

                    endPicker = new TimePickerBuilder(ExportActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {

                        }
                    }).setDate(date)
                            .setRangeDate(startDate, endDate)
                            .setLayoutRes(R.layout.pickerview_custom_select_date, new CustomListener() {

                                @Override
                                public void customLayout(View v) {

                                }
                            })
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .isDialog(false)
                            .setDividerColor(Color.parseColor("#f0f0f0"))
                            .setTextColorCenter(Color.BLACK)
                            .setTextColorOut(Color.parseColor("#888888"))
                            .setLineSpacingMultiplier(2.3f)
                            .setSubmitTextColor(Color.WHITE)
                            .setItemVisibleCount(7)
                            .setGravity(17)
                            .setCyclic(true)
                            .setOutSideCancelable(false)
                            .setDividerType(WheelView.DividerType.FILL)
                            .setTouchable(false)
                            .setAlphaGradient(false)
                            .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                                @Override
                                public void onTimeSelectChanged(Date date) {
                                    // Normalised to end of day, so choosing the same day in both
                                    // pickers gives a valid range that covers that whole day.
                                    endTime = CalendarHelper.endOfDay(date.getTime());
                                    endTimeView.setText(FormatUtils.formatDate(endTime));
                                }
                            })
                            .build();
                }
                endPicker.show();
            }
        });

        findViewById(R.id.tv_export).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A user without access gets an analytics event and is sent to the privilege
                // screen, and nothing is exported.
                if (!UserHelper.alwaysAllowed()) {
                    AnalyticsTracker.track("权益中心-导出数据");
                    VipPrivilegeActivity.launchAtIndex(ExportActivity.this, 17);
                    return;
                }

                if (TextUtils.isEmpty(bookId)) {
                    ToastUtils.show("请选择账本");
                    return;
                }

                // Only an inverted range is rejected; because both ends are day-aligned, picking
                // the same day for start and end still passes this check.
                if (startTime > endTime) {
                    ToastUtils.show("开始时间大于结束时间，请重新选择");
                    return;
                }

                Flowable<List<BillEntity>> flowable;
                // The "all" sentinel reads bills across every book by time alone, while any other
                // id limits the query to that one book.
                if ("all".equals(bookId)) {
                    flowable = BookKeepingRepository.getInstance().observeBillsByTime(startTime, endTime);
                } else {
                    flowable = BookKeepingRepository.getInstance().observeBillsByRangeAll(bookId, startTime, endTime);
                }
                // The loading dialog is dismissed in both the success consumer and the error
                // consumer.
                showLoadingDialog("");
                flowable.subscribeOn(Schedulers.io())
                        .map(new Function<List<BillEntity>, String>() {
                            @Override
                            public String apply(List<BillEntity> billEntities) throws Exception {
                                // An empty list maps to "", which the consumer reports as nothing
                                // to export, and no file is written. The file is named after the
                                // label text, so exporting the same book again targets the same
                                // path; a label of Travel, for example, gives <external cache
                                // dir>/Travel.csv.
                                if (ListUtils.isNotEmpty(billEntities)) {
                                    String result = BookKeepingApp.appContext.getExternalCacheDir() + File.separator + bookNameView.getText().toString() + ".csv";
                                    CsvWriter.write(result, billEntities);
                                    return result;
                                }
                                return "";
                            }
                        })
                        .compose(ExportActivity.this.<String>bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String result) throws Exception {
                                dismissLoadingDialog();
                                if (TextUtils.isEmpty(result)) {
                                    ToastUtils.show("无数据可导出");
                                } else {
                                    try {
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        Uri shareUri;
                                        if (android.os.Build.VERSION.SDK_INT >= 24) {
                                            shareUri = FileProvider.getUriForFile(BookKeepingApp.appContext, BookKeepingApp.appContext.getPackageName() + ".app.fileprovider", new File(result));
                                        } else {
                                            shareUri = Uri.fromFile(new File(result));
                                        }

                                        // The stream extra and the text/csv type let the chooser
                                        // offer apps that accept the file; any exception while
                                        // building the URI or starting the chooser ends in the
                                        // same toast.
                                        sendIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                                        sendIntent.setType("text/csv");
                                        startActivity(Intent.createChooser(sendIntent, "导出数据"));
                                    } catch (Exception e) {
                                        ToastUtils.show("无程序可分享");
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissLoadingDialog();
                                ToastUtils.show("发生错误");
                            }
                        });
            }
        });

        // Initial selection: bookId is the book in use, read on a background thread. The
        // label is blank when no book has that id, and errors leave the label unchanged.
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                // Writes the shared field from the io thread; a later pick that arrives through
                // onActivityResult replaces this value.
                bookId = BookIdProvider.getCurrentBookId();
                BookEntity bookEntity = BookKeepingRepository.getInstance().getBookById(bookId);
                if (bookEntity == null) {
                    emitter.onNext("");
                } else {
                    emitter.onNext(bookEntity.name);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String name) throws Exception {
                        bookNameView.setText(name);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void performDataRequest() {

    }
}
