/*
 * Non-cancelable prompt for a budget amount. It checks the typed number and publishes it as a
 * SetBudgetEvent on EventBus, leaving the saving to subscribers. The mode and keepActivity flags
 * decide whether the host activity is finished: cancelling finishes it only in MODE_FIRST,
 * confirming only in MODE_EDIT, and keepActivity suppresses both.
 */
package com.melvetro.sbookkeeping.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.event.SetBudgetEvent;

import app.backup.AppWidgetUpdater;
import app.backup.ToastUtils;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.EventBus;

public class SetBudgetDialog extends BaseDialog {
    public final static int MODE_FIRST = 1;
    public final static int MODE_EDIT = 2;

    private Activity activity;

    private int mode;
    private int budgetId;
    private String category;
    private boolean keepActivity;

    public SetBudgetDialog(@NonNull Activity context, int mode, int budgetId, String category, boolean keepActivity) {
        super(context);
        this.activity = context;
        this.mode = mode;
        this.budgetId = budgetId;
        this.category = category;
        this.keepActivity = keepActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps are disabled, so the dialog can end only through the two
        // buttons, which carry the activity-finishing rules.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_set_budget);

        EditText etMoney = findViewById(R.id.et_money);
        focusWithSoftInput(etMoney);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mode == MODE_FIRST && !keepActivity) {
                    activity.finish();
                }
            }
        });
        findViewById(com.melvetro.login.R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = etMoney.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.show("请输入金额");
                    return;
                }
                // Checks run in order: empty text, then a parse failure, then a non-positive
                // value. For example, "abc" is caught as a parse error, "0" or "-5" is rejected,
                // and "12.5" passes as 12.5.
                double money = 0.0f;
                try {
                    money = Double.parseDouble(input);
                    if (money <= 0.0f) {
                        ToastUtils.show("请输入大于0的金额");
                        return;
                    }
                } catch (Exception e) {
                    ToastUtils.show("请输入数字");
                    return;
                }
                // The event is posted before the dialog dismisses and before the activity may be
                // finished.
                SetBudgetEvent event = new SetBudgetEvent(mode, budgetId, category, money, keepActivity);
                EventBus.getDefault().post(event);
                dismiss();
                // Only first-time setup refreshes the budget widget here.
                if (mode == MODE_FIRST) {
                    AppWidgetUpdater.updateBudgetWidget();
                }
                if (mode == MODE_EDIT && !keepActivity) {
                    activity.finish();
                }
            }
        });
    }
}
