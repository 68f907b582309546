/*
 * Carries out a confirmed delete: removes the food from the shared menu, reloads the adapter from
 * the menu's list and closes the dialog.
 */
package com.evtaza.func.module.calorie.check;

import com.lanlelin.widget.dialog.TwoButtonDialog;
import com.evtaza.func.module.calorie.add.menu.CalorieMenuManger;

public class DeleteConfirmListener implements TwoButtonDialog.ClickListener {
    
    public final DeleteClickListener clickListener;
    
    public DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    @Override
    public void onConfirm(final TwoButtonDialog dialog) {
        CalorieMenuManger.getInstance().removeFood(clickListener.food);
        // The adapter is refilled from the manager's whole list rather than losing a single row,
        // so after a delete it mirrors CalorieMenuManger.
        if (AddListViewHolder.getParentAdapter(clickListener.holder) != null) {
            AddListViewHolder.getDeleteAdapter(clickListener.holder).setItems(CalorieMenuManger.getInstance().getFoodList());
            AddListViewHolder.getRefreshAdapter(clickListener.holder).notifyDataSetChanged();
        }
        if (null != dialog) {
            dialog.dismiss();
        }
    }
    
    /**
     * Cancel takes no action here.
     */
    @Override
    public void onCancel(final TwoButtonDialog dialog) {
    }
    
}
