package com.melvetro.sbookkeeping.interfaces;

/**
 * Progress of one backup run (CloudApi.backUpAllWithCallback); called from pool threads.
 */
public interface BatchBackUpCallback {
    void onStart();

    /** Whole percent of the steps finished so far. */
    void onProgress(int progress);

    /** Every step finished and none succeeded. */
    void onFail();

    void onResult(int successCnt, int failCnt);
}
