package com.melvetro.sbookkeeping.interfaces;

/**
 * Answer of the check whether an account may join a shared book (CloudApi.batchPull).
 */
public interface IInviteCheckCallback {
    void enableInvite();

    void disableInvite(String msg);
}
