/*
 * Shows how many deleted books, bills and categories sit in the recycle bin, each count in its own
 * row that opens RecoveryDetailActivity for that kind. Three repository streams keep the counts
 * current, and a row stays disabled while its count is zero, so an empty kind cannot be opened.
 */
package com.melvetro.sbookkeeping.activity.recycle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;

import app.backup.BookKeepingRepository;

import io.reactivex.functions.Consumer;

public class DataRecoveryActivity extends BaseActivity {
    @Override
    public int provideContentView() {
        return R.layout.activity_data_recovery;
    }

    @Override
    public void onViewInitialized() {
        TextView tv1 = findViewById(R.id.tv_book_cnt);
        TextView tv2 = findViewById(R.id.tv_bill_cnt);
        TextView tv3 = findViewById(R.id.tv_classify_cnt);
        // The screen types passed by the three rows (0 books, 1 bills, 2 categories) are the
        // values RecoveryDetailActivity reads as its type extra.
        ViewGroup viewGroup1 = findViewById(R.id.vg_book);
        viewGroup1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecoveryDetailActivity.launch(DataRecoveryActivity.this, 0);
            }
        });
        ViewGroup viewGroup2 = findViewById(R.id.vg_bill);
        viewGroup2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecoveryDetailActivity.launch(DataRecoveryActivity.this, 1);
            }
        });
        ViewGroup viewGroup3 = findViewById(R.id.vg_classify);
        viewGroup3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecoveryDetailActivity.launch(DataRecoveryActivity.this, 2);
            }
        });

        BookKeepingRepository.getInstance().observeRecycleCount(0)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // A count of 0 disables the row, and a disabled view does not deliver
                        // clicks, so the detail screen cannot open empty; any other count enables
                        // the row again.
                        viewGroup1.setEnabled(integer != 0);
                        tv1.setText(String.valueOf(integer));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        BookKeepingRepository.getInstance().observeRecycleCount(1)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        viewGroup2.setEnabled(integer != 0);
                        tv2.setText(String.valueOf(integer));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        // Categories are counted with recycle type 3 rather than 2, matching the mapping
        // RecoveryDetailActivity uses when it loads screen type 2.
        BookKeepingRepository.getInstance().observeRecycleCount(3)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        viewGroup3.setEnabled(integer != 0);
                        tv3.setText(String.valueOf(integer));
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
