/*
 * Posted to the UI thread by SaveCallback.onFail; it closes the loading dialog and shows an error
 * toast, leaving the form open so the user can retry.
 */
package com.melvetro.sbookkeeping.activity.property;

import app.backup.ToastUtils;

public class NetworkFailRunnable implements Runnable {
    public final SaveCallback saveCallback;
    public NetworkFailRunnable(SaveCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override
    public void run() {
        saveCallback.activity.dismissLoadingDialog();
        ToastUtils.show("发生错误，请重试!");
    }
}
