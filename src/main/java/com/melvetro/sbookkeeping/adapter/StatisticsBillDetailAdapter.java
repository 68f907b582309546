/*
 * Shows a flat list of bill entities for a statistics detail screen, with type 0 as a bill row and
 * type 1 as an empty placeholder whose layout convert leaves unbound. Each bill row shows its
 * subtype icon and name, a signed amount, remarks, the date with weekday, and a divider hidden on
 * the final row. Deleting follows a confirmation dialog, a repository delete, an EventBus post,
 * the optional listener and a toast, in that order. Tapping a row opens the single bill detail
 * screen with the entity itself.
 */
package com.melvetro.sbookkeeping.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.backup.BillRepository;
import app.backup.BillSubtypeUtils;
import app.backup.CalendarHelper;
import app.backup.FormatUtils;
import app.backup.ThemeColors;
import app.backup.ToastUtils;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.SingleBillDetailActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.dialog.TwoButtonDialog;
import com.melvetro.sbookkeeping.event.BillDeleteFromDetailEvent;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class StatisticsBillDetailAdapter extends BaseMultiItemQuickAdapter<BillEntity, BaseViewHolder> {

    /**
     * Used only to build the confirmation dialog.
     */
    private Activity activity;
    /**
     * Optional; called with the bill id after the repository delete and event post.
     */
    private IDeleteListener deleteListener;

    /**
     * Type 0 maps to the bill row layout and type 1 to the empty layout; other values get no
     * registered layout.
     */
    public StatisticsBillDetailAdapter(Activity activity, List<BillEntity> data) {
        super(data);
        this.activity = activity;
        addItemType(0, R.layout.item_bill_content_statistics_detail);
        addItemType(1, R.layout.item_statistics_empty);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder holder, final BillEntity item) {

        // Type 1 rows need no binding, so only type 0 is handled.
        if (item.getItemType() == 0) {
            TextView tvMoney = (TextView) holder.getView(R.id.tv_money_content);
            holder.setImageResource(R.id.iv_subtype, BillSubtypeUtils.getIconRes(item.subType));
            holder.setText(R.id.tv_subtype, BillSubtypeUtils.getName(item.subType));
            holder.setBackgroundResource(R.id.vg_subtype, BillSubtypeUtils.getBackgroundRes(item.subType));

            // Subtracting the header count turns the adapter position into a data index; with one
            // header and 5 bills, the last bill sits at adapter position 5, index 4, equal to size
            // - 1, so its line is hidden.
            int lastPosition = holder.getAdapterPosition() - getHeaderLayoutCount();
            holder.setVisible(R.id.line, lastPosition != getData().size() - 1);

            // Type 0 is expense; any other value is income, here drawn with a fixed income color
            // rather than a theme color.
            if (item.type == 0) {
                tvMoney.setTextColor(ThemeColors.getColor(R.color.color_expend));
                tvMoney.setText("- " + FormatUtils.formatMoney(item.money));
            } else {
                tvMoney.setTextColor(ThemeColors.getColor(R.color.color_income));
                tvMoney.setText("+ " + FormatUtils.formatMoney(item.money));
            }

            holder.setText(R.id.tv_remarks, item.remarks);
            holder.setGone(R.id.tv_remarks, TextUtils.isEmpty(item.remarks));
            // Date and weekday are both derived from happenDate and joined with a single space.
            holder.setText(R.id.tv_date, FormatUtils.formatDate(item.happenDate) + " " + CalendarHelper.formatWeekDay(item.happenDate));

            // Reassigned on every bind so the recycled view deletes the item bound now, not an
            // earlier one.
            holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TwoButtonDialog.create(activity)
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setContent("确认删除？")
                            .setClickListener(new TwoButtonDialog.ClickListener() {
                                @Override
                                public void onConfirm(TwoButtonDialog dialog) {
                                    //删除账单
                                    String billId = item.billId;
                                    // The list data is left untouched; the row disappears only if
                                    // the listener or an event subscriber refreshes it.
                                    BillRepository.getInstance().deleteBill(billId);
                                    //发送账单删除事件
                                    EventBus.getDefault().post(new BillDeleteFromDetailEvent(billId));

                                    if (deleteListener != null) {
                                        deleteListener.onDelete(item.billId);
                                    }

                                    //提示已删除
                                    ToastUtils.show("已删除");
                                }

                                @Override
                                public void onCancel(TwoButtonDialog dialog) {

                                }
                            }).show();
                }
            });

            // Only the entity is passed; no list position is sent.
            holder.getView(R.id.constraintLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This opens the same detail screen as the date-grouped list.
                    SingleBillDetailActivity.startWithBill(BookKeepingApp.context, item);
                }
            });
        }
    }

    public void setDeleteListener(IDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface IDeleteListener {
        void onDelete(String billId);
    }
}
