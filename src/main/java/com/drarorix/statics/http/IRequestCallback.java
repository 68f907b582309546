package com.drarorix.statics.http;

/** Told whether an event report was accepted. */
public interface IRequestCallback {
    void onSuccess();

    void onFail();
}
