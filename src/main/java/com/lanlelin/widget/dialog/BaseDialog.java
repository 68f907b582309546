/*
 * Base for the dialogs in this package. It keeps the Context it was built with and sizes content
 * to the screen width minus an 80dp margin. It wraps show and dismiss so they run only while
 * ParamValidator accepts that context, and any exception they throw is printed and dropped.
 */
package com.lanlelin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import app.backup.AppContext;
import app.backup.ParamValidator;
import app.backup.ResourceUtils;
import app.backup.ScreenUtils;

/**
 * 大部分Dialog的基础，控制宽度，和部分安全关闭逻辑
 */
public class BaseDialog extends Dialog {

    /**
     * Subclass constructors assign it again after super, and show and dismiss check it on every
     * call.
     */
    public Context context;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        // The width comes from the application context, not from the dialog's own context.
        Context context = AppContext.get();
        int screenWidth = ScreenUtils.screenWidth(context);
        // For example, if dp(80) is 240 px on a 1080 px wide screen, the dialog content is 840 px
        // wide; the height wraps its content.
        int marginSize = ResourceUtils.dp(80.0F);
        int width = screenWidth - marginSize;
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        try {
            // The isShowing check skips dismissing a dialog that was never shown or is already
            // gone.
            if (isShowing() && ParamValidator.isValid(context)) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            if (ParamValidator.isValid(context)) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
