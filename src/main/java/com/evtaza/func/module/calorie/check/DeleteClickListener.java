/*
 * Handles the delete icon on an added-food row by asking for confirmation in a two-button dialog.
 * The removal itself happens in DeleteConfirmListener, which reads holder and food from this
 * object.
 */
package com.evtaza.func.module.calorie.check;

import android.view.View;

import com.lanlelin.widget.dialog.TwoButtonDialog;
import com.evtaza.func.module.calorie.add.menu.CalorieMenuFood;

public class DeleteClickListener implements View.OnClickListener {
    
    public final AddListViewHolder holder;
    public final CalorieMenuFood food;
    
    public DeleteClickListener(AddListViewHolder addListViewHolder, CalorieMenuFood item) {
        this.holder = addListViewHolder;
        this.food = item;
    }
    
    @Override
    public void onClick(final View view) {
        // The dialog is built from the holder's context, so it opens over the screen that shows
        // the row.
        TwoButtonDialog.create(AddListViewHolder.resolveContext(holder))
                .setConfirmText("确定")
                .setCancelText("取消")
                .setContent("确定要删除吗？")
                .setClickListener(new DeleteConfirmListener(this))
                .show();
    }
    
}
