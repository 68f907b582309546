/*
 * Posted to the UI thread by SaveCallback.onStartReq to show the activity's loading dialog with an
 * empty message until a result runnable dismisses it.
 */
package com.melvetro.sbookkeeping.activity.property;

public class ShowLoadingRunnable implements Runnable {
    public final SaveCallback saveCallback;
    public ShowLoadingRunnable(SaveCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override
    public void run() {
        saveCallback.activity.showLoadingDialog("");
    }
}
