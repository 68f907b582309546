/*
 * A dialog with one message and one confirm button, built through create and chained setters
 * before it is shown. onCreate inflates the layout and hides the message view when the content is
 * empty. It replaces the button text only when confirmText is set. The button is bound to dismiss
 * the dialog and then call ClickListener.onConfirm.
 */
package com.lanlelin.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlelin.widget.R;

public class OneButtonDialog extends BaseDialog {

    private ClickListener clickListener;
    private String confirmText;
    private String content;
    private TextView contentView;
    private TextView confirmView;


    private OneButtonDialog(Context context) {
        this(context, R.style.uc_customDialog);
        this.context = context;
    }

    private OneButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public OneButtonDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public OneButtonDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public OneButtonDialog setConfirmTextRes(int stringRes) {
        // Resolved at once with the dialog's context, unlike the other dialogs here, which use
        // ResourceUtils.
        this.confirmText = context.getString(stringRes);
        return this;
    }

    public OneButtonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Kept as an alias that just forwards to setContent.
     */
    @Deprecated
    public OneButtonDialog setContentText(String content) {
        return setContent(content);
    }

    public OneButtonDialog setContentRes(int stringRes) {
        this.content = context.getString(stringRes);
        return this;
    }

    @Deprecated
    public OneButtonDialog setContentResource(int stringRes) {
        return setContentRes(stringRes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.cys_dialog_one_buttom,
                null), createLayoutParams());
        findViews();
        applyContent();
        bindClickListener();
    }

    private void findViews() {
        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.tv_know);
    }

    private void applyContent() {
        // Empty content removes the message view from the layout. Empty confirm text keeps the
        // button label from the layout.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
    }

    private void bindClickListener() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback, so onConfirm runs on an already
                // closing dialog and need not dismiss it.
                dismiss();
                if (getClickListener(OneButtonDialog.this) != null) {
                    getClickListener(OneButtonDialog.this).onConfirm(OneButtonDialog.this);
                }
            }
        });
    }

    public interface ClickListener {

        /**
         * only confirm
         */
        void onConfirm(OneButtonDialog dialog);

    }


    public static OneButtonDialog create(Context context) {
        return new OneButtonDialog(context);
    }

    /**
     * Adds another catch around BaseDialog.show, which itself still checks the context with
     * ParamValidator.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor used by the anonymous click handler to read the private listener.
     */
    public static ClickListener getClickListener(OneButtonDialog dialog) {
        return dialog.clickListener;
    }
}
