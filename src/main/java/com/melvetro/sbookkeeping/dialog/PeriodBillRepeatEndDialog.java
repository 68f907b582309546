/*
 * Bottom sheet for choosing how a repeating bill ends. Tapping the never option reports 1 and the
 * by-time option reports 2 to the listener, each after dismissing; the root view and cancel only
 * dismiss.
 */
package com.melvetro.sbookkeeping.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melvetro.sbookkeeping.R;
import androidx.annotation.NonNull;


/**
 * 选择重复结束方式 弹窗
 *
 */
public class PeriodBillRepeatEndDialog extends BaseDialog {
    /**
     * Needs to be set before an option is tapped, because neither option checks it for null.
     */
    private IOnSelectListener listener;

    public PeriodBillRepeatEndDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_period_bill_repeat_end);

        applyBottomWindowLayout();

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

        findViewById(R.id.tv_never).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The codes are plain literals here: 1 for never ending, 2 for ending by time.
                listener.onSelect(1);
            }
        });

        findViewById(R.id.tv_by_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSelect(2);
            }
        });
    }

    public void setSelectListener(IOnSelectListener listener) {
        this.listener = listener;
    }

    public interface IOnSelectListener {
        /**
         * type is 1 or 2, matching the two options above.
         */
        void onSelect(int type);
    }
}
