/*
 * Adapter for the calorie food list. It holds three display settings that ListViewHolder reads
 * through static getters. checkable decides whether a tap opens details or the add-to-menu sheet,
 * imageHost is prefixed to cover paths, and title heads that sheet.
 */
package com.evtaza.func.module.calorie.check;

import android.content.Context;
import android.view.View;

import com.evtaza.func.R;
import com.evtaza.func.base.recyclerview.FuncKitBaseRecyclerAdapter;

import app.backup.BaseItemViewHolder;
import androidx.annotation.NonNull;

public class CalorieListAdapter extends FuncKitBaseRecyclerAdapter<BaseItemViewHolder<CalorieListItemBean>, CalorieListItemBean> {
    
    /**
     * Set once by CalorieListFragment when the adapter is created. imageHost and title are set
     * again on every refreshList, so bound rows see new values after the next
     * notifyDataSetChanged.
     */
    private boolean checkable;
    private String imageHost;
    private String title;
    
    public CalorieListAdapter(@NonNull Context context) {
        super(context);
    }
    
    public static String getImageHost(CalorieListAdapter adapter) {
        return adapter.imageHost;
    }
    
    public static boolean isCheckable(CalorieListAdapter adapter) {
        return adapter.checkable;
    }
    
    public static String getTitle(CalorieListAdapter adapter) {
        return adapter.title;
    }
    
    public void setImageHost(String imageHost) {
        this.imageHost = imageHost;
    }
    
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }
    
    @Override
    public BaseItemViewHolder<CalorieListItemBean> createViewHolder(final View itemView, final int viewType) {
        return new ListViewHolder(this, itemView);
    }
    
    @Override
    public int getItemLayoutId(final int viewType) {
        return R.layout.func_kit_item_calorie_list;
    }
    
    public void setTitle(final String title) {
        this.title = title;
    }
    
}
