/*
 * Builds a dialog with a message and a confirm and cancel button through chained setters. create()
 * returns a new instance, and each setter only stores a field and returns this. Views are touched
 * only in onCreate, which inflates the layout, then runs initViews, bindData and bindListeners.
 * Values set after the dialog is first created never reach the views. Both buttons dismiss first
 * and then call the optional ClickListener. Leaving the cancel text empty hides the cancel button
 * and its divider.
 */
package com.melvetro.sbookkeeping.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;

import app.backup.DimenUtils;
import androidx.annotation.ColorInt;

public class TwoButtonDialog extends BaseDialog {
    private String content;
    private ClickListener clickListener;
    private TextView contentView;
    private TextView confirmButton;
    private TextView cancelButton;

    private String confirmText;
    private String cancelText;
    /**
     * Boxed so null can mean keep the layout's own gravity.
     */
    private Integer gravity;

    private String title;
    /**
     * -1 marks a colour as not set. As a colour int, -1 is opaque white, so white passed here is
     * also read as not set.
     */
    private int cancelColor = -1;
    private int confirmColor = -1;
    private View dividerLine;

    /**
     * Private, so instances come only from create().
     */
    private TwoButtonDialog(Context context){
        super(context);
    }

    /**
     * Each listener calls dismiss before the callback, and the dialog is passed in so one listener
     * can serve several dialogs.
     */
    private void bindListeners(){
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(clickListener != null){
                    clickListener.onCancel(TwoButtonDialog.this);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(clickListener != null){
                    clickListener.onConfirm(TwoButtonDialog.this);
                }
            }
        });
    }

    public static TwoButtonDialog create(Context context){
        return new TwoButtonDialog(context);
    }

    private void initViews(){
        contentView = findViewById(R.id.tv_content);
        confirmButton = findViewById(com.melvetro.login.R.id.tv_confirm);
        cancelButton = findViewById(R.id.tv_cancel);
        dividerLine = findViewById(R.id.line);

        if (cancelColor != -1) {
            cancelButton.setTextColor(cancelColor);
        }
        // An unset confirm colour falls back to a fixed blue. An unset cancel colour keeps
        // whatever the layout defines.
        if (confirmColor != -1) {
            confirmButton.setTextColor(confirmColor);
        } else {
            confirmButton.setTextColor(Color.parseColor("#3f5ff2"));//默认
        }
        // A title is shown only when non-empty. The content block then gets 15dp top and bottom
        // and 20dp side margins, and the cast needs its parent to be a LinearLayout.
        if(!TextUtils.isEmpty(title)) {
            findViewById(R.id.vg_title).setVisibility(View.VISIBLE);
            TextView titleTextView = findViewById(com.melvetro.wechat.R.id.tv_title);
            titleTextView.setText(title);

            ViewGroup contentGroup = findViewById(R.id.vg_content);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentGroup.getLayoutParams();
            lp.topMargin = DimenUtils.dpToPx(15.0F);
            lp.bottomMargin = DimenUtils.dpToPx(15.0F);
            lp.leftMargin = DimenUtils.dpToPx(20.0F);
            lp.rightMargin = DimenUtils.dpToPx(20.0F);
            contentGroup.setLayoutParams(lp);
        }
    }
    /**
     * Returns an empty string for every resId. The *Res setters therefore store "", which bindData
     * treats as unset: setCancelTextRes hides the cancel button, and setContentRes hides the
     * message.
     */
    private String resolveText(int resId){
        return "";
    }

    private void bindData(){
        // Empty or null content hides the message view instead of showing a blank line.
        if(TextUtils.isEmpty(content)){
            contentView.setVisibility(View.GONE);
        }else{
            contentView.setText(content);
        }
        // An empty confirmText leaves the label from the layout in place.
        if(!TextUtils.isEmpty(confirmText)){
            confirmButton.setText(confirmText);
        }
        if(!TextUtils.isEmpty(cancelText)){
            cancelButton.setText(cancelText);
        } else{
            dividerLine.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
        if(gravity != null){
            contentView.setGravity(gravity);
        }
    }

    public TwoButtonDialog setCancelColor(@ColorInt int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TwoButtonDialog setConfirmColor(@ColorInt int confirmColor) {
        this.confirmColor = confirmColor;
        return this;
    }
    /**
     * The context is not used.
     * @param context context
     * @return fluent this
     */
    public TwoButtonDialog useContext(Context context){
        return this;
    }

    public TwoButtonDialog setCancelText(String text){
        cancelText = text;
        return this;
    }

    public TwoButtonDialog setCancelTextRes(int resId){
        cancelText = resolveText(resId);
        return this;
    }

    public TwoButtonDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public TwoButtonDialog setConfirmText(String text){
        confirmText = text;
        return this;
    }

    public TwoButtonDialog setConfirmTextRes(int resId){
        confirmText = resolveText(resId);
        return this;
    }

    public TwoButtonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_two_button);
        // initViews must run first, because bindData and bindListeners use the views it looks up.
        initViews();
        bindData();
        bindListeners();
    }

    public TwoButtonDialog setContentRes(int resId){
        content = resolveText(resId);
        return this;
    }

    public TwoButtonDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public TwoButtonDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    /**
     * Exactly one of the two methods is called per button tap, always after the dialog has been
     * dismissed.
     */
    public static interface ClickListener{
        void onCancel(TwoButtonDialog d);
        void onConfirm(TwoButtonDialog d);
    }
}
