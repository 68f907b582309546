package com.melvetro.sbookkeeping.interfaces;

/**
 * Answer of the server to a delete request.
 */
public interface IServerDelCallback {
    void onSuccess();

    void onFail();
}
