/*
 * Shows a dialog holding a wheel picker with a title, a confirm button and a cancel button,
 * configured through chained setters after create. The setters only store values in fields.
 * onCreate, which Android runs on the first show, inflates the layout and copies the offset,
 * selection, items and texts into the views, so settings made after that first show are not
 * applied by this code. Clicks go to the OnSelectListener: cancel dismisses the dialog and then
 * reports, while confirm reports the wheel's selected index and leaves dismissing to the listener.
 */
package com.lanlelin.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlelin.widget.R;
import com.lanlelin.widget.view.wheel.WheelView;

import app.backup.CollectionUtils;
import app.backup.ResourceUtils;
import app.backup.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：
 *  滚轮选择器弹框
 */
public class WheelDialog extends BaseDialog {
    /**
     * Applied to the wheel only in bindViews, so setOffset has to be called before the first show.
     */
    private int offset = 2;//偏移量（需要在最前面和最后面补全）

      /**
       * The starting selected index given to the wheel in bindViews; it stays 3 unless
       * setSelection is called before the first show.
       */
      private int selection=3;

    /**
     * 条目集合
     */
    private List<String> items = new ArrayList<>();

    private TextView titleView;//标题
    private WheelView wheelView;//滚轮控件
    private TextView confirmView;//确定
    private TextView cancelView;//取消

    private CharSequence confirmText;//确定
    private CharSequence cancelText;//取消
    private CharSequence title;//标题

    /**
     * Optional; each click handler checks it for null before calling it.
     */
    private OnSelectListener selectListener;

    public interface OnSelectListener {
        /**
         * 确认事件
         *
         * @param dialog 弹框对象
         * @param index  索引
         */
        void onSelect(WheelDialog dialog, int index);

        /**
         * 取消事件
         *
         * @param dialog 弹框对象
         */
        void onCancel(WheelDialog dialog);
    }

    private WheelDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    public static OnSelectListener getSelectListener(WheelDialog wheelDialog) {
        return wheelDialog.selectListener;
    }

    public static WheelView getWheelViewOf(WheelDialog wheelDialog) {
        return wheelDialog.wheelView;
    }

    /**
     * Must run after bindViews, because it uses the cancelView and confirmView fields that
     * bindViews fills.
     */
    private void bindClickListeners() {
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel dismisses first and notifies second, so onCancel receives a dialog that
                // is already dismissed.
                WheelDialog.this.dismiss();
                if (WheelDialog.getSelectListener(WheelDialog.this) != null) {
                    WheelDialog.getSelectListener(WheelDialog.this).onCancel(WheelDialog.this);
                }
            }
        });
        this.confirmView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (WheelDialog.getSelectListener(WheelDialog.this) != null) {
                    OnSelectListener listener = WheelDialog.getSelectListener(WheelDialog.this);
                    WheelDialog wheelDialog = WheelDialog.this;
                    // The reported index is the wheel's current selection, or 0 when no wheel view
                    // was found; unlike cancel, this handler does not dismiss.
                    listener.onSelect(wheelDialog, WheelDialog.getWheelViewOf(wheelDialog) != null ? WheelDialog.getWheelViewOf(WheelDialog.this).getSeletedIndex() : 0);
                }
            }
        });
    }

    /**
     * Both constructors are private, so this factory is the way in; it applies the uc_customDialog
     * style.
     */
    public static WheelDialog create(Context context) {
        return new WheelDialog(context);
    }

    private void bindViews() {
        this.titleView = findViewById(R.id.tv_title);
        this.wheelView = findViewById(R.id.wv_content);
        this.confirmView = findViewById(R.id.tv_confirm);
        this.cancelView = findViewById(R.id.tv_cancel);
        // The wheel gets its offset first, then its selection, then the items; an empty items list
        // leaves setItems uncalled here.
        if (this.wheelView != null) {
            this.wheelView.setOffset(this.offset);
            this.wheelView.setSeletion(this.selection);
            if (CollectionUtils.isNotEmpty(this.items)) {
                this.wheelView.setItems(this.items);
            }
        }
    }

    private void bindData() {
        int i;
        TextView textView = this.titleView;
        // A null or empty title hides the title view entirely.
        if (TextUtils.isEmpty(this.title)) {
            i = View.GONE;
        } else {
            i = View.VISIBLE;
        }
        ViewUtils.setVisibility(i, textView);
        ViewUtils.setText(this.titleView, this.title);
        // The confirm and cancel texts replace the layout's text only when they are non-empty;
        // otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
    }

    public WheelDialog setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public WheelDialog setCancelTextRes(int id) {
        this.cancelText = ResourceUtils.getString(id);
        return this;
    }
    public WheelDialog setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public WheelDialog setConfirmTextRes(int id) {
        this.confirmText = ResourceUtils.getString(id);
        return this;
    }

    public String getSelectedItem() {
        // Returns the item at the wheel's selected index when the wheel exists and the index is
        // valid for items, and an empty string otherwise, for example before onCreate has run.
        if (!(this.wheelView == null || !CollectionUtils.isValidIndex(this.items, this.wheelView.getSeletedIndex()))) {
            return this.items.get(this.wheelView.getSeletedIndex());
        }
        return "";
    }

    public WheelView getWheelView() {
        return this.wheelView;
    }

    public WheelDialog setItems(List<String> items2) {
        // A null or empty list is ignored and the previous items stay. Otherwise the elements are
        // copied into the dialog's own list, so later changes to the caller's list do not reach
        // it.
        if (CollectionUtils.isNotEmpty(items2)) {
            this.items.clear();
            this.items.addAll(items2);
        }
        return this;
    }

    public WheelDialog setOffset(int offset2) {
        this.offset = offset2;
        return this;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before data and listeners because both of those steps read the view
        // fields.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.cys_dialog_wheel, null), createLayoutParams());
        bindViews();
        bindData();
        bindClickListeners();
    }

    public WheelDialog setOnSelectListener(OnSelectListener selectListener2) {
        this.selectListener = selectListener2;
        return this;
    }
    public WheelDialog setSelection(int selection2) {
        this.selection = selection2;
        return this;
    }

    public WheelDialog setTitleText(CharSequence title2) {
        this.title = title2;
        return this;
    }

    public WheelDialog setTitleRes(int id) {
        this.title = ResourceUtils.getString(id);
        return this;
    }

    private WheelDialog(Context context) {
        this(context, R.style.uc_customDialog);
        this.context=context;
    }

}
