/*
 * Bottom sheet offering four repeat intervals for a periodic bill: daily, weekly, monthly and
 * workdays. Tapping one dismisses the sheet and then passes the matching AppConfig.PeriodBill
 * constant to the listener given through setSelectListener. The root view and the cancel button
 * dismiss without calling it.
 */
package com.melvetro.sbookkeeping.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melvetro.sbookkeeping.R;

import app.backup.AppConfig;
import androidx.annotation.NonNull;

/**
 * 选择重复周期 弹窗
 *
 */
public class PeriodBillRepeatDialog extends BaseDialog {
    /**
     * Must be set through setSelectListener before an interval is tapped, since the four option
     * handlers call it without a null check.
     */
    private IOnSelectListener listener;

    public PeriodBillRepeatDialog(@NonNull Context context) {
        super(context);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_period_bill_repeat);

        applyBottomWindowLayout();
        
        // A tap on the root view closes the sheet with no selection, the same as cancel.
        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        findViewById(R.id.tv_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses before reporting, so the listener runs after the sheet has
                // started closing.
                dismiss();
                listener.onSelect(AppConfig.PeriodBill.REPEAT_DAY);
            }
        });

        findViewById(R.id.tv_week).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSelect(AppConfig.PeriodBill.REPEAT_WEEK);
            }
        });

        findViewById(R.id.tv_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSelect(AppConfig.PeriodBill.REPEAT_MONTH);
            }
        });

        findViewById(R.id.tv_work_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSelect(AppConfig.PeriodBill.REPEAT_WORK_DAY);
            }
        });
    }

    public void setSelectListener(IOnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * type receives one of REPEAT_DAY, REPEAT_WEEK, REPEAT_MONTH or REPEAT_WORK_DAY.
     */
    public interface IOnSelectListener {
        void onSelect(int type);
    }
}
