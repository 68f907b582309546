package com.melvetro.sbookkeeping.interfaces;

/**
 * Result of a save or delete that may first talk to the server.
 */
public interface ISucFailCallback {
    void onStartReq();

    void onSuccess(boolean isNetWork);

    void onFail();
}
