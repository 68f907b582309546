package com.melvetro.sbookkeeping.interfaces;

/**
 * Progress of pulling a user's data from the server after sign-in.
 */
public interface BatchPullCallback {

    void onStart();

    void onError();

    void onComplete();

    /**
     * The server refuses this account (it cannot be signed in on this app).
     */
    void unableLogin();
}
