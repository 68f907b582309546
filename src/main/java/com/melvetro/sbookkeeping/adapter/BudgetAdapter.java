/*
 * Binds budget items of two view types: type 0 is an empty placeholder, and type 1 is a budget row
 * showing the remaining amount, the remaining percent and a progress bar. Delete removes the row
 * from the adapter's data right away and then tells the optional IDeleteListener. Row taps go to
 * the adapter's item click listener with a header-adjusted index.
 */
package com.melvetro.sbookkeeping.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.backup.BudgetItem;
import app.backup.BillChartUtils;
import app.backup.ThemeManager;
import app.backup.ThemeColors;
import app.backup.FormatUtils;
import app.backup.ToastUtils;

public class BudgetAdapter extends BaseMultiItemQuickAdapter<BudgetItem, BaseViewHolder> {

    /**
     * Optional. When it is null, a delete only removes the row from the list.
     */
    private IDeleteListener deleteListener;

    public interface IDeleteListener {
        void onDelete(int subType, String subTypeName);
    }

    public BudgetAdapter() {
        // Type 0 uses the empty layout and needs no binding.
        addItemType(0, R.layout.layout_budget_empty);
        addItemType(1, R.layout.layout_budget_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final BudgetItem item) {
        switch (item.getItemType()) {
            case 1:
                ViewGroup vgType = helper.getView(R.id.vg_type);
                vgType.setBackgroundResource(R.drawable.shape_bill_edit_item_normal);

                BillChartUtils.applyThemeTint(vgType);

                BillChartUtils.setClassifyIcon((ImageView)helper.getView(R.id.iv_subtype), item.subType);

                helper.setText(R.id.tv_subtype, item.subTypeName);

                TextView percentView = helper.getView(R.id.tv_percent);

                // Worked example: money 500 and used 400 give remain 100 and remainPercent 20.
                // Doubles are used, so money of 0 gives an infinite or NaN percent rather than
                // throwing.
                double remain = item.money - item.usedMoney;
                double remainPercent = remain / item.money * 100;

                // An overspent budget shows a red label instead of a negative percent.
                if (remain < 0) {
                    percentView.setTextColor(Color.parseColor("#EC5658"));

                    percentView.setText("已超支");
                } else {
                    percentView.setTextColor(Color.BLACK);

                    percentView.setText(String.format("%s%%", FormatUtils.formatPercent(remainPercent)));
                }

                TextView tvRemain = helper.getView(R.id.tv_remain);
                int index = ThemeManager.getThemeIndex();

                tvRemain.setText(FormatUtils.formatAmount(remain));

                helper.setText(R.id.tv_budget, FormatUtils.formatAmount(item.money));

                final ProgressBar progressBar = helper.getView(R.id.progress_bar);

                // The bar is tinted with the theme colour looked up by the current theme index.
                progressBar.setProgressTintList(ColorStateList.valueOf(ThemeColors.getColor("theme_color" + index)));

                // The percent is scaled by 100, so 20.0 becomes 2000. Overspending gives a
                // negative value, which is clamped to 0.
                int progress = (int) Math.round(remainPercent * 100);
                progressBar.setProgress(progress < 0 ? 0 : progress);
                progressBar.setSecondaryProgress(10000);

                // Subtracting the header count gives the data index, so the divider is hidden only
                // on the last budget row.
                final int position = helper.getAdapterPosition() - getHeaderLayoutCount();
                helper.setVisible(R.id.line, (position != getData().size() - 1));

                helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured during binding, so it
                        // stays correct after earlier rows have been removed.
                        getData().remove(item);
                        notifyItemRemoved(helper.getAdapterPosition());

                        if (deleteListener != null) {
                            deleteListener.onDelete(item.subType, item.subTypeName);
                        }

                        ToastUtils.show("已删除");
                    }
                });

                helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnItemClickListener listener = getOnItemClickListener();
                        // A row still animating out after its removal has no position.
                        int clicked = helper.getAdapterPosition();
                        if (listener != null && clicked != RecyclerView.NO_POSITION) {
                            // The header count is subtracted so the listener receives an index
                            // into getData().
                            listener.onItemClick(BudgetAdapter.this, v, clicked - getHeaderLayoutCount());
                        }
                    }
                });
                break;
            // The empty placeholder has nothing to bind.
            case 0:
                break;
        }
    }

    public void setDeleteListener(IDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
