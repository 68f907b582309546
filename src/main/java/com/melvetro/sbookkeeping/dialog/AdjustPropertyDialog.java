/*
 * Shows a one-field dialog for entering an adjusted amount, worded for debt or for balance
 * according to isDebt, and passes the parsed value to a callback. DecimalInputHelper reformats the
 * field on every change, and the field gets focus with the soft keyboard shown. The confirm button
 * parses the text with BigDecimal, rejects empty, unparseable or negative input with a toast, then
 * calls the callback if one is set and dismisses.
 */
package com.melvetro.sbookkeeping.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;

import app.backup.DecimalInputHelper;
import app.backup.ToastUtils;

import java.math.BigDecimal;

public class AdjustPropertyDialog extends BaseDialog {

    private boolean isDebt;
    private IClickCallback confirmCallback;

    public AdjustPropertyDialog(Context context, boolean isDebt) {
        super(context);
        this.isDebt = isDebt;
    }

    public void setConfirmCallback(IClickCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutResId is not overridden, so BaseDialog inflates nothing and this layout is set
        // without the fixed-width params.
        setContentView(R.layout.dialog_adjust_property);

        TextView tvTitle = findViewById(com.melvetro.wechat.R.id.tv_title);
        tvTitle.setText(isDebt ? "调整欠款" : "调整余额");

        EditText editText = findViewById(R.id.edittext);
        editText.setHint(isDebt ? "请输入调整后的欠款" : "请输入调整后的余额");

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each text change, so formatting is applied while the user types.
                DecimalInputHelper.formatDecimalInput(s, editText);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        focusWithSoftInput(editText);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(com.melvetro.login.R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountText = editText.getText().toString();
                if(TextUtils.isEmpty(amountText)) {
                    ToastUtils.show("请输入金额");
                    return;
                }
                // -1 acts as a marker: if parsing throws, e.g. for "abc", the value stays -1 and
                // is rejected below.
                double amount = -1.0f;
                try {
                    BigDecimal bigDecimal = new BigDecimal(amountText);
                    amount = bigDecimal.doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Zero passes and is delivered; "-5" parses to -5.0 and is rejected.
                if (amount < 0) {
                    ToastUtils.show("请输入有效金额");
                    return;
                }
                if(confirmCallback != null) {
                    confirmCallback.onConfirm(amount);
                }
                // Dismisses only after the callback has returned, and also when no callback is
                // set.
                dismiss();
            }
        });

    }

    public interface IClickCallback {
        void onConfirm(double amount);
    }

}
