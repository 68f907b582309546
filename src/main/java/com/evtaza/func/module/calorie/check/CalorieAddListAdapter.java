/*
 * Adapter for the foods added to the calorie menu. It uses one row layout for every view type and
 * an AddListViewHolder for each row.
 */
package com.evtaza.func.module.calorie.check;

import android.content.Context;
import android.view.View;

import com.evtaza.func.R;
import com.evtaza.func.base.recyclerview.FuncKitBaseRecyclerAdapter;
import com.evtaza.func.module.calorie.add.menu.CalorieMenuFood;

import app.backup.BaseItemViewHolder;
import androidx.annotation.NonNull;

public class CalorieAddListAdapter extends FuncKitBaseRecyclerAdapter<BaseItemViewHolder<CalorieMenuFood>, CalorieMenuFood> {
    
    public CalorieAddListAdapter(@NonNull Context context) {
        super(context);
    }
    
    @Override
    public BaseItemViewHolder<CalorieMenuFood> createViewHolder(final View itemView, final int viewType) {
        // Passes itself twice: once as the typed adapter, and once as the base adapter that the
        // holder's delete flow refills and refreshes.
        return new AddListViewHolder(this, this, itemView);
    }
    
    @Override
    public int getItemLayoutId(final int viewType) {
        return R.layout.func_kit_item_calorie_add_list;
    }
    
}
