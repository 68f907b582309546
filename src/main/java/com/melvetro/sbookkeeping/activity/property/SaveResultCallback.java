/*
 * Receives the outcome of the upload started by SaveCallback and moves it to the UI thread. On
 * success it passes SaveSuccessRunnable the fromNet flag; on failure it runs SaveFailRunnable. It
 * carries the SaveCallback for the form values and the built rows for the local write.
 */
package com.melvetro.sbookkeeping.activity.property;

import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;

import app.backup.ThreadUtils;

import java.util.List;

public class SaveResultCallback implements ISucFailCallback {
    public final SaveCallback saveCallback;
    /**
     * Null unless an edit changed the balance, in which case it holds the new balance record.
     */
    public final PropertyEntity entity;
    public final List list;
    public SaveResultCallback(SaveCallback saveCallback, PropertyEntity newPropertyItem, List savedList) {
        this.saveCallback = saveCallback;
        this.entity = newPropertyItem;
        this.list = savedList;
    }

    /**
     * Left empty because the loading dialog shown by SaveCallback.onStartReq is still up.
     */
    @Override
    public void onStartReq() {

    }

    @Override
    public void onSuccess(boolean fromNet) {
        ThreadUtils.runOnUiThread(new SaveSuccessRunnable(this, fromNet));
    }

    @Override
    public void onFail() {
        ThreadUtils.runOnUiThread(new SaveFailRunnable(this));
    }
}
