/*
 * A dialog with an optional title, a message and cancel/confirm buttons, set up with chained
 * setters on an instance from create before it is shown. onCreate inflates the layout, finds the
 * views, applies the texts and binds the buttons. Cancel dismisses and then notifies the
 * ClickListener, while confirm only notifies it. A listener that wants confirm to close the dialog
 * must call dismiss itself.
 */
package com.lanlelin.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlelin.widget.R;

import app.backup.ResourceUtils;
import app.backup.ViewUtils;

public class TwoButtonDialog extends BaseDialog {

    /**
     * False keeps the content gravity defined in the layout.
     */
    private boolean contentCentered = false;
    private ClickListener clickListener;
    private CharSequence cancelText;
    private CharSequence confirmText;
    private CharSequence content;
    private CharSequence title;
    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;
    private TextView cancelView;

    private TwoButtonDialog(Context context) {
        this(context, R.style.uc_customDialog);
        this.context = context;
    }

    private TwoButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public TwoButtonDialog setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TwoButtonDialog setCancelTextRes(int stringRes) {
        // The resource is resolved at call time through ResourceUtils, and the resulting text is
        // what applyContent reads.
        this.cancelText = ResourceUtils.string(stringRes);
        return this;
    }

    public TwoButtonDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public TwoButtonDialog setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public TwoButtonDialog setConfirmTextRes(int stringRes) {
        this.confirmText = ResourceUtils.string(stringRes);
        return this;
    }

    public TwoButtonDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public TwoButtonDialog setContentRes(int stringRes) {
        this.content = ResourceUtils.string(stringRes);
        return this;
    }

    public TwoButtonDialog setContentCentered(boolean contentCentered) {
        this.contentCentered = contentCentered;
        return this;
    }

    public TwoButtonDialog setTitleText(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout
                .cys_dialog_two_button, null), createLayoutParams());
        // The fields are read once here, so the setters only matter before the first show.
        findViews();
        applyContent();
        bindClickListeners();
    }

    private void findViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);

    }

    private void applyContent() {
        // The title view is hidden when the title is null or empty.
        ViewUtils.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View
                .VISIBLE, titleView);
        ViewUtils.setText(titleView, title);
        // Empty content hides the message view entirely instead of leaving a blank gap.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
            // With no title, the message size is set to 18 dip; with a title, the layout's size
            // stays.
            if (TextUtils.isEmpty(title)) {
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
            }
        }
        // Gravity is set whether or not the content is visible.
        if (contentCentered) {
            contentView.setGravity(Gravity.CENTER);
        }
        // With empty confirm or cancel text, the buttons keep the labels defined in the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
    }

    public TwoButtonDialog setTitleRes(int stringRes) {
        this.title = ResourceUtils.string(stringRes);
        return this;
    }

    private void bindClickListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then onCancel is called, so the listener never
                // needs to close it.
                dismiss();
                if (getClickListener(TwoButtonDialog.this) != null) {
                    getClickListener(TwoButtonDialog.this).onCancel(TwoButtonDialog.this);
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing beyond notifying the listener; without a listener this
                // button leaves the dialog open.
                if (getClickListener(TwoButtonDialog.this) != null) {
                    getClickListener(TwoButtonDialog.this).onConfirm(TwoButtonDialog.this);
                }
            }
        });
    }

    public interface ClickListener {
        void onCancel(TwoButtonDialog dialog);

        void onConfirm(TwoButtonDialog dialog);
    }

    /**
     * The only way to get an instance, since both constructors are private.
     */
    public static TwoButtonDialog create(Context context) {
        return new TwoButtonDialog(context);
    }

    public static ClickListener getClickListener(TwoButtonDialog dialog) {
        return dialog.clickListener;
    }
}
