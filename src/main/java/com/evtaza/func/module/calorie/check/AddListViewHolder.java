/*
 * Binds one row of the calorie menu being built. Each row shows the food's name and image, plus a
 * line with its unit, its summed energy and the 千卡 label. The row's delete icon is wired to
 * DeleteClickListener, which asks for confirmation. DeleteConfirmListener then removes the food
 * from CalorieMenuManger and reloads the adapter through this holder's static accessors.
 */
package com.evtaza.func.module.calorie.check;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.base.recyclerview.FuncKitBaseRecyclerAdapter;
import com.evtaza.func.base.widget.round.FuncKitRoundedImageView;
import com.evtaza.func.module.calorie.add.menu.CalorieMenuFood;

import app.backup.ActivityUtils;
import app.backup.BaseItemViewHolder;
import app.backup.ImageLoader;
import app.backup.SpannableBuilder;
import app.backup.ViewUtils;

/**
 * 功能：卡路里菜单添加列表 Item
 */
public class AddListViewHolder extends BaseItemViewHolder<CalorieMenuFood> {
    
    private TextView nameView;
    private TextView valueView;
    private FuncKitRoundedImageView iconView;
    private View dividerView;
    /**
     * Typed adapter kept for callers; the static accessors below return the base adapter passed to
     * super, not this field.
     */
    public final CalorieAddListAdapter adapter;
    
    public AddListViewHolder(CalorieAddListAdapter adapter, final FuncKitBaseRecyclerAdapter baseRecyclerAdapter, final View itemView) {
        super(baseRecyclerAdapter, itemView);
        this.adapter = adapter;
    }
    
    /**
     * Each of these three accessors returns the base adapter handed to the constructor, for use by
     * the delete listeners.
     */
    public static FuncKitBaseRecyclerAdapter getParentAdapter(AddListViewHolder holder) {
        return holder.getAdapter();
    }
    
    public static FuncKitBaseRecyclerAdapter getDeleteAdapter(AddListViewHolder holder) {
        return holder.getAdapter();
    }
    
    public static FuncKitBaseRecyclerAdapter getRefreshAdapter(AddListViewHolder holder) {
        return holder.getAdapter();
    }
    
    public static Context resolveContext(AddListViewHolder holder) {
        return holder.getContext();
    }
    
    @Override
    public void initViews() {
        nameView = getView(R.id.tv_name);
        valueView = getView(R.id.tv_value);
        iconView = getView(R.id.riv_icon);
        dividerView = getView(R.id.divider_view);
    }
    
    @Override
    public void bindData(final CalorieMenuFood item) {
        
        // Invalid items collapse the row. Holders are recycled, so a valid bind sets the row
        // visible again below.
        if (!ActivityUtils.isValid(item)) {
            ViewUtils.setVisible(View.GONE, getItemView());
            return;
        }
        ViewUtils.setText(nameView, item.getName());
        // Renders the unit and a space in grey, the summed value in orange, then 千卡 in grey, all
        // at size 14.
        ViewUtils.setSpannableText(valueView,
                                   new SpannableBuilder().append(item.getUnit() + " ", 14, "#666666").append(
                                           item.getSumValue(), 14, "#ff5000"
                                   ).append("千卡", 14, "#666666").build()
        );
        ImageLoader.load(iconView, item.getImgUrl());
        ViewUtils.setVisible(View.VISIBLE, getItemView());
        // A fresh listener is created on every bind, so the delete action stays tied to the item
        // the row shows now.
        ViewUtils.setClickListener(getItemView(), R.id.iv_delete, new DeleteClickListener(this, item));
    }
    
    /**
     * Tapping the row itself does nothing; only the delete icon inside it reacts.
     */
    @Override
    public void onItemClick(final View itemView, final CalorieMenuFood itemData) {
    }
    
}
