/*
 * Binds one food row of the calorie list and handles taps on it. A bind shows the cover image, the
 * name and the energy per 100 g. A tap builds a unit list that starts with a 100 克 entry. It then
 * either opens the food's detail page or shows an ActionSheetDialog whose pick goes to
 * ItemSelectListener. Display settings come from CalorieListAdapter's static getters.
 */
package com.evtaza.func.module.calorie.check;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evtaza.func.R;
import com.evtaza.func.module.calorie.detail.CalorieQuantityHeatDetail;

import app.backup.ActionSheetDialog;
import app.backup.ActivityUtils;
import app.backup.BaseItemViewHolder;
import app.backup.CalorieDetailFragment;
import app.backup.CalorieFormatter;
import app.backup.ColorUtils;
import app.backup.ImageLoader;
import app.backup.SpannableBuilder;
import app.backup.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ListViewHolder extends BaseItemViewHolder<CalorieListItemBean> {
    
    private ImageView iconView;
    private View dividerView;
    private TextView nameView;
    private TextView valueView;
    public final CalorieListAdapter adapter;
    
    /**
     * Unlike AddListViewHolder, no base adapter is passed to super; the typed adapter is kept for
     * its settings.
     */
    public ListViewHolder(CalorieListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
    
    /**
     * Both context getters return the holder's context. ItemSelectListener uses one to test the
     * host and the other to finish it.
     */
    public static Context getHostContext(ListViewHolder holder) {
        return holder.getContext();
    }
    
    public static Context getSelectContext(ListViewHolder holder) {
        return holder.getContext();
    }
    
    @Override
    public void initViews() {
        iconView = getView(R.id.iv_icon);
        nameView = getView(R.id.tv_name);
        valueView = getView(R.id.tv_value);
        dividerView = getView(R.id.divider_view);
    }
    
    @Override
    public void bindData(CalorieListItemBean item) {
        // Invalid items collapse the row. Holders are recycled, so valid items are made visible
        // again.
        if (!ActivityUtils.isValid(item)) {
            ViewUtils.setVisible(View.GONE, getItemView());
            return;
        }
        ViewUtils.setVisible(View.VISIBLE, getItemView());
        // Cover is optional; without it the icon is cleared, together with any load still under
        // way for the food this row showed before.
        if (null != item.getCover()) {
            ImageLoader.load(iconView, CalorieListAdapter.getImageHost(adapter) + item.getCover().getUrl());
        } else {
            Glide.with(iconView.getContext()).clear(iconView);
        }
        ViewUtils.setText(nameView, item.getName());
        // The energy is formatted with 0 decimals in orange, followed by 千卡/100克 in grey.
        ViewUtils.setSpannableText(valueView,
                                   new SpannableBuilder().append(CalorieFormatter.formatValue(item.getGalories(), 0), 14, "#ff5000")
                                           .append("千卡/100克", 14, "#666666")
                                           .build()
        );
    }
    
    @Override
    public void onItemClick(View itemView, CalorieListItemBean itemData) {
        // Taps on invalid items are ignored.
        if (!ActivityUtils.isValid(itemData)) {
            return;
        }
        // 重量卡路里
        List<CalorieQuantityHeatDetail> heatDetails = new ArrayList<>();
        // 100g时的热量
        CalorieQuantityHeatDetail emptyHeatDetail = new CalorieQuantityHeatDetail();
        // The base unit is 100.0 克 at the item's galories value, matching the per-100 g figure on
        // the row. For example, galories "52" yields 100.0 克 at 52.
        emptyHeatDetail.setName("克");
        emptyHeatDetail.setNum("100.0");
        emptyHeatDetail.setValue(itemData.getGalories());
        heatDetails.add(emptyHeatDetail);
        
        // Server-provided units follow the base entry, so index 0 in this list is the 100 克 unit.
        if (null != itemData.getQuantityHeatDetail() && !itemData.getQuantityHeatDetail().isEmpty()) {
            heatDetails.addAll(itemData.getQuantityHeatDetail());
        }
        
        // Checkable lists open the detail page by the item's id; otherwise the add sheet opens.
        if (CalorieListAdapter.isCheckable(adapter)) {
            CalorieDetailFragment.start(itemData.getId());
        } else {
            // The scale of 100 matches the 100 克 base entry. The image falls back to an empty URL
            // when there is no cover, and the sheet title is the adapter's title.
            new ActionSheetDialog(getContext(), new ItemSelectListener(this, itemData, heatDetails)).setTitleColor(ColorUtils.getColor(R.color.func_kit_color_FF5000))
                    .setButtonColor(ColorUtils.getColor(R.color.func_kit_color_FF5000))
                    .setTitle(CalorieListAdapter.getTitle(adapter))
                    .setName(itemData.getName())
                    .setScale(100f)
                    .setImageUrl(null != itemData.getCover() ? (CalorieListAdapter.getImageHost(adapter) + itemData.getCover().getUrl()) : "")
                    .setDescription(new SpannableBuilder()
                                            .append(CalorieFormatter.formatValue(itemData.getGalories(), 0), 14, "#ff0000")
                                            .append("千卡/100克", 14, "#999999")
                                            .build())
                    .setDetailList(heatDetails)
                    .prepare()
                    .show();
        }
    }
    
}
