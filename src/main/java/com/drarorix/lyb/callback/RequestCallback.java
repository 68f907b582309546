package com.drarorix.lyb.callback;

/**
 * Answer of a message-board request: the response text, or the error that ended it. Both do
 * nothing unless overridden.
 */
public abstract class RequestCallback {
    public void onSuccess(String result) {
    }

    public void onError(Throwable ex) {
    }
}
