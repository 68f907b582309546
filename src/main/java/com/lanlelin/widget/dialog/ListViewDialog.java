/*
 * A dialog with an optional title, a ListView and confirm/cancel buttons, set up with chained
 * setters on an instance from create before it is shown. onCreate inflates the layout, finds the
 * views, applies the texts and binds the buttons. Filling the list is left to a ViewHolder, whose
 * bindListView runs in a callback posted after layout. Cancel always dismisses before notifying
 * the ClickListener, while confirm only notifies and leaves dismissal to the listener.
 */
package com.lanlelin.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelin.widget.R;

import app.backup.ResourceUtils;
import app.backup.ViewUtils;

public class ListViewDialog extends BaseDialog {

    private CharSequence cancelText;
    private CharSequence confirmText;
    private CharSequence title;
    private ViewHolder viewHolder;
    private ListView listView;
    private ClickListener clickListener;

    private TextView titleView;
    private TextView confirmView;
    private TextView cancelView;

    private ListViewDialog(Context context) {
        this(context, R.style.uc_customDialog);
        this.context = context;
    }

    private ListViewDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ListViewDialog setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * The resource is resolved immediately through ResourceUtils, so the stored value is plain
     * text.
     */
    public ListViewDialog setCancelTextRes(int stringRes) {
        this.cancelText = ResourceUtils.string(stringRes);
        return this;
    }

    public ListViewDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public ListViewDialog setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ListViewDialog setConfirmTextRes(int stringRes) {
        this.confirmText = ResourceUtils.string(stringRes);
        return this;
    }

    public ListViewDialog setViewHolder(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        return this;
    }

    public ListViewDialog setTitleText(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.cys_dialog_listview,
                null), createLayoutParams());
        findViews();
        applyContent();
        bindClickListeners();
    }

    private void findViews() {
        titleView = findViewById(R.id.tv_title);
        listView = findViewById(R.id.lv_list);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);
    }

    private void applyContent() {
        // The title view is hidden when the title is null or empty.
        ViewUtils.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View
                .VISIBLE, titleView);
        ViewUtils.setText(titleView, title);

        // With empty confirm or cancel text, the buttons keep the text defined in the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (listView != null) {
            // Posting delays binding until after layout. viewHolder is also read at that point, so
            // a ViewHolder set just before the first show is still used.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    if (getViewHolder(ListViewDialog.this) != null) {
                        getViewHolder(ListViewDialog.this).bindListView(getListView
                                (ListViewDialog.this));
                    }
                }
            });
        }
    }

    public ListViewDialog setTitleRes(int stringRes) {
        this.title = ResourceUtils.string(stringRes);
        return this;
    }

    private void bindClickListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onCancel runs, so the listener never has to close
                // it.
                dismiss();
                if (getClickListener(ListViewDialog.this) != null) {
                    getClickListener(ListViewDialog.this).onCancel(ListViewDialog.this);
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss; the listener decides whether to call dismiss, for
                // example after checking the list selection.
                if (getClickListener(ListViewDialog.this) != null) {
                    getClickListener(ListViewDialog.this).onConfirm(ListViewDialog.this);
                }
            }
        });
    }

    public interface ClickListener {
        void onCancel(ListViewDialog dialog);

        void onConfirm(ListViewDialog dialog);
    }

    /**
     * Receives the dialog's ListView once after layout and fills it however it needs.
     */
    public interface ViewHolder {
        void bindListView(ListView listView);
    }

    /**
     * The only way to get an instance, since both constructors are private.
     */
    public static ListViewDialog create(Context context) {
        return new ListViewDialog(context);
    }

    public static ViewHolder getViewHolder(ListViewDialog dialog) {
        return dialog.viewHolder;
    }

    public static ListView getListView(ListViewDialog dialog) {
        return dialog.listView;
    }

    public static ClickListener getClickListener(ListViewDialog dialog) {
        return dialog.clickListener;
    }
}
