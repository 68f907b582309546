/*
 * Renders budget detail rows. Each row shows the budget and expense amounts, a name and icon
 * chosen by the row's sub-item kind (classification, member or tag), and a progress bar of the
 * remaining share. The theme colour is read once, at construction. Rows swiped open expose edit
 * and delete actions that report through an optional listener, and delete passes the row's book
 * and budget ids.
 */
package com.melvetro.sbookkeeping.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.entity.BudgetDetailEntity;
import com.melvetro.sbookkeeping.widget.swipe.SwipeItemLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.backup.AppConfig;
import app.backup.BillChartUtils;
import app.backup.ChartColors;
import app.backup.FormatUtils;
import app.backup.ThemeColors;
import app.backup.ThemeManager;
import androidx.annotation.NonNull;

public class BudgetDetailAdapter extends BaseQuickAdapter<BudgetDetailEntity, BaseViewHolder> {

    private int themeColor;

    /**
     * Used for the bar tint, the state label and the amount whenever spending exceeds the budget.
     */
    private int overspendColor = Color.parseColor("#EC5658");

    private IBudgetDetailListener listener;

    public BudgetDetailAdapter() {
        super(R.layout.item_budget_detail);
        themeColor = ThemeManager.getThemeColor();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final BudgetDetailEntity item) {
        final SwipeItemLayout swipeItem = helper.getView(R.id.swipe_item);

        helper.setText(R.id.tv_budget, FormatUtils.formatAmount(item.budget));
        helper.setText(R.id.tv_expend, FormatUtils.formatAmount(item.expend));
        ViewGroup viewGroup = (ViewGroup) helper.getView(R.id.vg_type);
        BillChartUtils.applyThemeTint(viewGroup);

        // Rows whose sub-item kind matches none of the three constants get amounts and progress
        // but no name or icon set here.
        if (item.subItemType == AppConfig.Budget.SUB_ITEM_CLASSIFY) {
            helper.setText(com.melvetro.login.R.id.tv_name, item.subTypeName);
            BillChartUtils.setClassifyIcon((ImageView) helper.getView(R.id.iv_subtype), item.subType);
        } else if (item.subItemType == AppConfig.Budget.SUB_ITEM_MEMBER) {
            helper.setText(com.melvetro.login.R.id.tv_name, item.memberName);
            ChartColors.loadMemberAvatar((ImageView) helper.getView(R.id.iv_member_header), item.memberType, item.memberUrl);
        } else if (item.subItemType == AppConfig.Budget.SUB_ITEM_TAG) {
            helper.setText(com.melvetro.login.R.id.tv_name, item.tagName);
            // Turns a missing tag name into an empty string on the item itself, so the
            // first-letter lookup below cannot fail and later binds see "".
            if (item.tagName == null) {
                item.tagName = "";
            }
            TextView textView = helper.getView(R.id.tv_first);
            textView.setText(item.tagName.isEmpty() ? "" : String.valueOf(item.tagName.charAt(0)));
            textView.setTextColor(ThemeColors.getTextColor(themeColor));
        }

        ProgressBar progressBar = helper.getView(R.id.progressBar);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvPercent = helper.getView(R.id.tv_percent);

        // Remaining share in percent. For example, a budget of 200 and an expense of 50 give
        // leftMoney 150 and leftPercentDouble 75.0.
        double leftMoney = item.budget - item.expend;
        double leftPercentDouble = leftMoney / item.budget * 100;
        // Progress is scaled by 100, so 75.0 becomes 7500, on the same scale as the 10000 used for
        // a full bar below. Anything under 1, including exactly zero left, is raised to 1.
        int leftPercentInt = (int) Math.round(leftPercentDouble * 100);
        if (leftPercentInt < 1) {
            leftPercentInt = 1;
        }
        // Both branches set every colour and text, so a recycled row never keeps the overspend
        // styling.
        if (leftMoney < 0) {
            progressBar.setProgress(10000);  // 进度条超支时显示红色
            progressBar.setProgressTintList(ColorStateList.valueOf(overspendColor));
            tvState.setText("超支");
            tvState.setTextColor(overspendColor);
            tvMoney.setTextColor(overspendColor);
            tvPercent.setText("");
        } else {
            progressBar.setProgressTintList(ThemeColors.getTintList(themeColor));
            tvState.setText("剩余");
            tvState.setTextColor(Color.parseColor("#888888"));
            tvMoney.setTextColor(Color.BLACK);
            progressBar.setProgress(leftPercentInt);
            tvPercent.setText(String.format("%s%%", FormatUtils.formatAmount(leftPercentDouble)));
        }

        // The amount is shown unsigned. Overspend is told apart only by the red colour and the
        // state label.
        tvMoney.setText(FormatUtils.formatAmount(Math.abs(leftMoney)));

        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit closes the swipe before notifying the listener, while delete leaves it
                // open.
                swipeItem.close();
                if (listener != null) {
                    listener.onEdit();
                }
            }
        });

        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(item.bookId, item.budgetId);
                }
            }
        });
    }

    /**
     * Only one listener is held. Setting another replaces it, and null stops both actions from
     * reporting.
     */
    public void setListener(IBudgetDetailListener listener) {
        this.listener = listener;
    }

    public interface IBudgetDetailListener {
        void onEdit();
        void onDelete(String bookId, String budgetId);
    }
}
