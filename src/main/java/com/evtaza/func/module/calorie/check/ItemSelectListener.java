/*
 * Turns a unit and amount picked in the add sheet into a CalorieMenuFood and adds it to the shared
 * menu held by CalorieMenuManger. When the list sits inside CalorieSearchActivity, that screen is
 * then closed.
 */
package com.evtaza.func.module.calorie.check;

import com.evtaza.func.module.calorie.add.listener.OnSelectListener;
import com.evtaza.func.module.calorie.add.menu.CalorieMenuFood;
import com.evtaza.func.module.calorie.add.menu.CalorieMenuManger;
import com.evtaza.func.module.calorie.search.CalorieSearchActivity;

import java.util.List;

/**
 * 功能：列表点击时的选择事件监听器
 */
public class ItemSelectListener implements OnSelectListener {
    
    public final ListViewHolder holder;
    public final CalorieListItemBean bean;
    /**
     * The unit list built in ListViewHolder.onItemClick, with the 100 克 entry at index 0;
     * unitIndex is stored alongside it.
     */
    public final List heatDetails;
    
    public ItemSelectListener(ListViewHolder listViewHolder, CalorieListItemBean itemData, List heatDetails) {
        this.holder = listViewHolder;
        this.bean = itemData;
        this.heatDetails = heatDetails;
    }
    
    @Override
    public void onSelect(int unitIndex, float count) {
        CalorieMenuFood menuFood = new CalorieMenuFood();
        menuFood.setId(bean.getId());
        // The amount is kept as text, so 1.5f becomes "1.5".
        menuFood.setQuantity(String.valueOf(count));
        menuFood.setHeatDetailList(heatDetails);
        menuFood.setName(bean.getName());
        if (null != bean.getCover()) {
            // Without a cover, the image URL stays unset.
            menuFood.setImgUrl(CalorieListAdapter.getImageHost(holder.adapter) + bean.getCover().getUrl());
        }
        menuFood.setIndex(unitIndex);
        menuFood.setNutrient(bean.getNutrient());
        menuFood.setGalories(bean.getGalories());
        CalorieMenuManger.getInstance().addFood(menuFood);
        
        // Both context getters return the holder's context, so the cast matches the check.
        if (ListViewHolder.getHostContext(holder) instanceof CalorieSearchActivity) {
            ((CalorieSearchActivity) ListViewHolder.getSelectContext(holder)).finish();
        }
    }
}
