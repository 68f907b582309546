/*
 * Performs the final step of a successful save on the UI thread: it closes the loading dialog,
 * writes the result to the local database, posts a success event and finishes the form.
 */
package com.melvetro.sbookkeeping.activity.property;

import com.melvetro.sbookkeeping.event.AddPropertySucEvent;
import com.melvetro.sbookkeeping.event.ModifyPropertySucEvent;

import app.backup.DbManager;
import app.backup.ToastUtils;

public class SaveSuccessRunnable implements Runnable {
    public final SaveResultCallback saveResultCallback;
    /**
     * Holds the fromNet value of the upload result, which becomes the backed-up flag (1 or 0) of
     * the local writes.
     */
    public final boolean isBackup;
    public SaveSuccessRunnable(SaveResultCallback saveResultCallback, boolean isBackup) {
        this.saveResultCallback = saveResultCallback;
        this.isBackup = isBackup;
    }

    @Override
    public void run() {
        saveResultCallback.saveCallback.activity.dismissLoadingDialog();
        // Edit mode updates name, remarks and bank card for the property id. It then inserts the
        // new balance record only when the balance changed, which is exactly when SaveCallback set
        // entity, so entity is non-null there.
        if (saveResultCallback.saveCallback.isEdit) {
            if (isBackup) {
                DbManager.getInstance().updatePropertyInfo(saveResultCallback.saveCallback.name,
                        saveResultCallback.saveCallback.remarks,
                        saveResultCallback.saveCallback.bankCard,
                        1,
                        AddChildPropertyActivity.getPropertyEntity(saveResultCallback.saveCallback.activity).propertyId);
            } else {
                DbManager.getInstance().updatePropertyInfo(saveResultCallback.saveCallback.name,
                        saveResultCallback.saveCallback.remarks,
                        saveResultCallback.saveCallback.bankCard,
                        0,
                        AddChildPropertyActivity.getPropertyEntity(saveResultCallback.saveCallback.activity).propertyId);
            }
            if (saveResultCallback.saveCallback.moneyChanged) {
                DbManager.getInstance().insertProperty(saveResultCallback.entity, isBackup ? 1 : 0);
            }
            // Carries the new name and the entered amount to listeners.
            new ModifyPropertySucEvent(saveResultCallback.saveCallback.name, saveResultCallback.saveCallback.money).post();
        } else {
            // Add mode stores every built row and posts AddPropertySucEvent. AddPropertyActivity
            // and BankCardListActivity finish on that event, so the whole add flow closes along
            // with this form.
            DbManager.getInstance().saveProperties(saveResultCallback.list);
            new AddPropertySucEvent().post();
        }
        ToastUtils.show("保存成功");
        saveResultCallback.saveCallback.activity.finish();
    }
}
