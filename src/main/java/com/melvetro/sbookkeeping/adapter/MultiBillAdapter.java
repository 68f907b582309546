/*
 * Renders a date-grouped bill list from three row kinds: type 1 is a day header with date, weekday
 * and that day's income and expense totals, type 2 is one bill with swipe-to-delete and
 * tap-to-open, and type 3 is an empty state that opens the bill editor. The base adapter picks the
 * layout registered in the constructor from each item's getItemType and calls convert to bind it.
 * Deleting goes through a confirmation dialog, then the repository, an EventBus event and the
 * optional delete listener, in that order. Calling setGuideShowListener arms a one-shot flag that
 * hands the bill row at data index 1 to the guide listener once it is bound.
 */
package com.melvetro.sbookkeeping.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.backup.BillRepository;
import base.common.core.model.MultiBillItem;
import base.common.core.category.BillSubtypeUtils;
import app.backup.ThemeManager;
import base.common.core.util.DateUtils;
import app.backup.FormatUtils;
import app.backup.ThemeColors;
import app.backup.ToastUtils;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BillEditActivity;
import com.melvetro.sbookkeeping.activity.SingleBillDetailActivity;
import com.melvetro.sbookkeeping.dialog.TwoButtonDialog;
import com.melvetro.sbookkeeping.event.BillDeleteFromDetailEvent;
import com.melvetro.sbookkeeping.widget.swipe.SwipeItemLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 按日期分组显示账单的列表Adapter
 */
public class MultiBillAdapter extends BaseMultiItemQuickAdapter<MultiBillItem, BaseViewHolder> {

    /**
     * Receives the swipe row view when the guide fires; when null the flag is still cleared but
     * nothing is shown.
     */
    private IGuideShowListener guideShowListener;
    /**
     * Optional; told the bill id only after the repository delete and the event post have run.
     */
    private IDeleteListener deleteListener;

    /**
     * Used only as the context for the confirmation dialog; navigation below uses the application
     * context instead.
     */
    private Activity activity;

    /**
     * Set by setGuideShowListener and cleared the first time a bill row at data index 1 is bound,
     * so each arming fires the guide at most once.
     */
    private boolean pendingGuide = false;

    /**
     * Registers layouts for item types 1, 2 and 3; convert binds nothing for any other type value.
     */
    public MultiBillAdapter(Activity activity, List<MultiBillItem> data) {
        super(data);
        this.activity = activity;
        addItemType(1, R.layout.item_bill_title_margin);
        addItemType(2, R.layout.item_bill_content_margin);
        addItemType(3, R.layout.item_bill_content_empty);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, final MultiBillItem item) {
        // The theme id is appended to resource names below, e.g. id 2 gives
        // "theme_color_alpha45_2", "theme_color2" and "shape_gradient_bg2".
        int themeId = ThemeManager.getThemeId();

        if (item.getItemType() == 1) {
            holder.setText(R.id.tv_date, FormatUtils.formatDate(item.summary.date));
            holder.setText(R.id.tv_week, DateUtils.getWeekName(item.summary.date));

            holder.setText(R.id.tv_income, "收入：" + FormatUtils.formatMoney(item.summary.income));
            holder.setText(R.id.tv_expend, "支出：" + FormatUtils.formatMoney(item.summary.expend));

            //列表第一项不显示分割线
            holder.setGone(R.id.line, holder.getAdapterPosition() == getHeaderLayoutCount());

            holder.getView(R.id.view).setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getColorByName("theme_color_alpha45_" + themeId)));
        } else if (item.getItemType() == 2) {
            SwipeItemLayout swipeItem = (SwipeItemLayout) holder.getView(R.id.swipe_item);
            // getItemPosition is the index in the data list, not the adapter position, so this
            // matches the second data item whatever headers exist.
            if (pendingGuide && getItemPosition(item) == 1) {
                pendingGuide = false;
                // Posting runs the callback after the current bind finishes, so the listener gets
                // a view that is already attached and laid out.
                swipeItem.post(new Runnable() {
                    @Override
                    public void run() {
                        if (guideShowListener != null) {
                            guideShowListener.onShow(swipeItem);
                        }
                    }
                });
            }
            TextView tvMoney = (TextView) holder.getView(R.id.tv_money_content);
            holder.setImageResource(R.id.iv_subtype, BillSubtypeUtils.getIconRes(item.bill.subType));
            holder.setText(R.id.tv_subtype, BillSubtypeUtils.getName(item.bill.subType));
            holder.setBackgroundResource(R.id.vg_type, BillSubtypeUtils.getBackgroundRes(item.bill.subType));

            // Only type 0 is treated as expense; every other type value is shown as income with a
            // plus sign.
            if (item.bill.type == 0) {
                tvMoney.setTextColor(ThemeColors.getColor(R.color.color_expend));
                tvMoney.setText("- " + FormatUtils.formatMoney(item.bill.money));
            } else {
                //收入使用主题色
                tvMoney.setTextColor(ThemeColors.getColorByName("theme_color" + themeId));
                tvMoney.setText("+ " + FormatUtils.formatMoney(item.bill.money));
            }

            // Empty or null remarks collapse the line with GONE, while the bottom divider uses
            // INVISIBLE so the last row of a group keeps its height.
            holder.setText(R.id.tv_remarks, item.bill.remarks);
            holder.setGone(R.id.tv_remarks, TextUtils.isEmpty(item.bill.remarks));
            holder.getView(R.id.bottom_line).setVisibility(item.isLast ? View.INVISIBLE : View.VISIBLE);

            // Listeners are reassigned on every bind because rows are recycled, so each click
            // captures the item currently bound to this view.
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
                                    String billId = item.bill.billId;
                                    // The adapter's own data is not changed here; removing the row
                                    // is left to the delete listener or to subscribers of the
                                    // posted event.
                                    BillRepository.getInstance().deleteBill(billId);
                                    //发送账单删除事件
                                    EventBus.getDefault().post(new BillDeleteFromDetailEvent(billId));

                                    if (deleteListener != null) {
                                        deleteListener.onDelete(item.bill.billId);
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

            holder.getView(R.id.constraintLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the bill and its data index, evaluated at click time rather than at
                    // bind time.
                    SingleBillDetailActivity.start(BookKeepingApp.context, item.bill, getItemPosition(item));
                }
            });
        } else if (item.getItemType() == 3) {
            TextView tvCreateBill = (TextView) holder.getView(R.id.tv_create_bill);
            tvCreateBill.setBackgroundResource(ThemeColors.getDrawableIdByName("shape_gradient_bg" + themeId));

            tvCreateBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context, not from an Activity.
                    Intent intent = new Intent(BookKeepingApp.context, BillEditActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BookKeepingApp.context.startActivity(intent);
                }
            });
        }
    }

    public void setDeleteListener(IDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Arming happens here; the guide then fires on the next bind of the item at data index 1.
     */
    public void setGuideShowListener(IGuideShowListener listener) {
        this.pendingGuide = true;
        this.guideShowListener = listener;
    }

    public interface IDeleteListener {
        void onDelete(String billId);
    }

    public interface IGuideShowListener {
        void onShow(View item);
    }
}
