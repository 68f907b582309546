/*
 * Base for the app's dialogs: applies the ScaleUpDialog style by default and, when a subclass
 * overrides getLayoutResId, inflates that layout at a fixed width taken from getDialogWidth in dp.
 * Subclasses can also call focusWithSoftInput to bring up the keyboard for a field, or
 * applyBottomWindowLayout to stretch the window across the screen at the bottom.
 */
package com.melvetro.sbookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melvetro.sbookkeeping.R;

import app.backup.DimenUtils;
import androidx.annotation.NonNull;

public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.ScaleUpDialog);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 means the subclass sets its own content view after this call, so no layout params are
        // applied.
        if(getLayoutResId() != 0) {
            // A null root is fine here because the layout params are supplied explicitly in the
            // next call.
            View view = LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
            setContentView(view, createDialogLayoutParams());
        }
    }

    public int getLayoutResId() {
        return 0;
    }

    /**
     * Subclasses return a width in dp; the -10 marker selects the default.
     */
    public int getDialogWidth() {
        return -10;
    }

    public ViewGroup.LayoutParams createDialogLayoutParams() {
        //-10 stands for the default width of 290dp
        float dialogWidth = getDialogWidth() == -10 ? 290.0F : getDialogWidth();
        // The height wraps the content, and the width is converted from dp to pixels.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DimenUtils.dp2px(dialogWidth),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return params;
    }

    public void focusWithSoftInput(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Asks the window to show the keyboard whenever it gains focus, not only when a field is
        // tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void applyBottomWindowLayout() {
        try {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the
            // content.
            getWindow().setLayout(-1, -2);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                getWindow().setAttributes(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
