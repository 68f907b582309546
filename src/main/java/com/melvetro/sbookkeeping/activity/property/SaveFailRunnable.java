/*
 * Posted to the UI thread by SaveResultCallback.onFail when the upload fails; it closes the
 * loading dialog and shows an error toast, and nothing is written to the local database.
 */
package com.melvetro.sbookkeeping.activity.property;

import app.backup.ToastUtils;

public class SaveFailRunnable implements Runnable {
    public final SaveResultCallback saveResultCallback;
    public SaveFailRunnable(SaveResultCallback saveResultCallback) {
        this.saveResultCallback = saveResultCallback;
    }

    @Override
    public void run() {
        saveResultCallback.saveCallback.activity.dismissLoadingDialog();
        ToastUtils.show("发生错误，请重试!");
    }
}
