package com.melvetro.sbookkeeping.lock;

/**
 * Told when the PIN or fingerprint screen has passed; type is the screen's lockType.
 */
public interface SetProtectCallback {
    void onSuccess(int type);
}
